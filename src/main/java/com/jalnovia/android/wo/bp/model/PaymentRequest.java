/*
 * Holds a content id and a callback typed for PaymentResponse<String>, the response type that
 * PayWithCodeActivity builds and passes to PaymentResponseHandler.
 */
package com.jalnovia.android.wo.bp.model;

import com.jalnovia.android.wo.bp.callback.IPaymentCallback;

/**
 * 支付请求参数
 * 
 */
public class PaymentRequest {
    private String contentId;
    /**
     * 回掉函数
     */
    private IPaymentCallback<PaymentResponse<String>> callback;
    
    public String getContentId() {
        return contentId;
    }
    
    public void setContentId(String orderCode) {
        this.contentId = orderCode;
    }
    
    public IPaymentCallback<PaymentResponse<String>> getCallback() {
        return callback;
    }
    
    public void setCallback(IPaymentCallback<PaymentResponse<String>> callback) {
        this.callback = callback;
    }
}
