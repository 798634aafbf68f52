/*
 * Carries a payment outcome as a return code, a description and a generic body, and implements
 * Serializable.
 */
package com.jalnovia.android.wo.bp.model;

import com.jalnovia.android.wo.bp.constant.ResultCode;

import java.io.Serializable;

public class PaymentResponse<T> implements Serializable {
    String returnCode;
    
    String description;
    
    T body;
    
    public PaymentResponse() {
    }
    
    /**
     * Takes the code and message from the enum; format() with no arguments leaves the message as
     * it is.
     */
    public PaymentResponse(ResultCode resultCode, T body) {
        this.returnCode = resultCode.getCode();
        this.description = resultCode.format();
        this.body = body;
    }
    
    public PaymentResponse(String code, String msg, T body) {
        this.returnCode = code;
        this.description = msg;
        this.body = body;
    }
    
    /**
     * Success means exactly "0", the SUCCESS code; null or any other code, "000000" included,
     * counts as an error, and PaymentResponseHandler then calls onFailed.
     */
    public boolean hasError() {
        return returnCode == null || !ResultCode.SUCCESS.getCode().equals(returnCode);
    }
    
    public String getReturnCode() {
        return returnCode;
    }
    
    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }
    
    public String getDescription() {
        return description;
    }
    
    public void setDescription(String description) {
        this.description = description;
    }
    
    public T getBody() {
        return body;
    }
    
    public void setBody(T body) {
        this.body = body;
    }
    
}
