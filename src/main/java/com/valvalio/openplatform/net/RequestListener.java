package com.valvalio.openplatform.net;

import com.valvalio.openplatform.exception.SDKException;

/**
 * 请求监听接口，处理异步请求回复
 * 
 */
public interface RequestListener {

    /**
     * 成功时回复
     * 
     * @param json json格式的回复结果值
     */
    public void onComplete(String json);

    /**
     * 失败时回复
     * 
     * @param e sdk的异常对象
     */
    public void onSDKException(SDKException e);
    
}
