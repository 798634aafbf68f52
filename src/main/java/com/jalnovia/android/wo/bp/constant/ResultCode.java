/*
 * Pairs each outcome with a string code and a Chinese message; UNSUB_OK and INTERFACE_OK share the
 * code "000000".
 */
package com.jalnovia.android.wo.bp.constant;

public enum ResultCode {
    SUCCESS("0", "操作成功"),
    UNSUB_OK("000000", "操作成功"),
    INTERFACE_OK("000000", "接口调用成功"),
    /** 定在发送短信时的回执，未发送 */
    SEND_SMS_FAIL("400001", "发送支付信息失败"),
    /** 支付失败 */
    PAY_FAIL("600003", "操作失败"),
    /** 超时*/
    TIMEOUT("600002", "操作超时"),
    /** 取消 */
    CANCEL("600001", "用户取消"),
    /** 网络连接异常 */
    NETWORK_ERROR("400002", "网络连接异常"),
    /** 支付异常 */
    SYSTEM_ERROR("400000", "操作异常"),;
    
    private String code;
    
    private String message;
    
    ResultCode(String code, String message) {
        this.code = code;
        this.message = message;
    }
    
    /**
     * A call with no arguments passes an empty array, not null, so String.format still runs; none
     * of these messages contain a % sign, so the text comes back unchanged.
     */
    public String format(Object... params) {
        return params == null ? message : String.format(message, params);
    }
    
    public String getCode() {
        return code;
    }
}
