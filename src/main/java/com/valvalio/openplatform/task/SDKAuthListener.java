package com.valvalio.openplatform.task;

import android.os.Bundle;

import com.valvalio.openplatform.exception.SDKException;

/**
 * 授权请求监听
 * 
 */
public interface SDKAuthListener {
    
    public void onCancel();

    public void onComplete(Bundle values);
    
    public void onSDKException(SDKException e);
}
