/*
 * Turns SMS-related broadcasts into payment failures. Incoming text and data SMS actions are only
 * logged. A PAYTIMEOUT action, a failed send result or a canceled delivery result each call
 * failPayment with a matching ResultCode. failPayment marks the payment cancelled in
 * BalancePaymentSDK and reports onFailed to the callback held in ObjectStore under
 * INNER_PAYMENT_CALLBACK.
 */
package com.jalnovia.android.wo.bp.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalnovia.android.util.Logger;
import com.jalnovia.android.util.ObjectStore;
import com.jalnovia.android.wo.bp.BalancePaymentSDK;
import com.jalnovia.android.wo.bp.callback.IPaymentCallback;
import com.jalnovia.android.wo.bp.constant.ResultCode;

public class SMSBroadcastReceiver extends BroadcastReceiver {
    
    private static final String logTag = SMSBroadcastReceiver.class.getSimpleName();
    
    public String RECEIVE_SMS_ACTION = "android.provider.Telephony.SMS_RECEIVED";
    
    public String RECEIVE_SMS_DATA_ACTION = "android.intent.action.DATA_SMS_RECEIVED";
    
    @Override
    public void onReceive(Context ctx, Intent intent) {
        if (RECEIVE_SMS_ACTION.equals(intent.getAction())) {
            Logger.debug(logTag, "receive message:" + intent);
        } else if (RECEIVE_SMS_DATA_ACTION.equals(intent.getAction())) {
            Logger.debug(logTag, "receiver data message:" + intent);
        } else if ("com.jalnovia.android.wo.bp.PAYTIMEOUT".equals(intent.getAction())) {
            Logger.debug(logTag, "receiver timeout");
            failPayment(ResultCode.TIMEOUT);
        } else if ("com.jalnovia.android.wo.bp.SEND_MESSAGE".equals(intent.getAction())) {
            // getResultCode returns the result code carried by this broadcast; any value other
            // than RESULT_OK counts as a failed send and reports SEND_SMS_FAIL ("400001").
            switch (getResultCode()) {
                case Activity.RESULT_OK:
                    // 短信发送成功
                    Logger.debug(logTag, "" + getResultCode() + ":" + getResultData());
                    break;
                default:
                    // 短信发送失败
                    Logger.debug(logTag, "" + getResultCode() + ":" + getResultData());
                    failPayment(ResultCode.SEND_SMS_FAIL);
                    break;
            }
        } else if ("com.jalnovia.android.wo.bp.DELIVERY_MESSAGE".equals(intent.getAction())) {
            // Only RESULT_CANCELED fails the payment here; RESULT_OK is logged, and any other
            // delivery result is ignored without logging.
            switch (getResultCode()) {
                case Activity.RESULT_OK:
                    // 短信发送成功
                    Logger.debug(logTag, "" + getResultCode() + ":" + getResultData());
                    break;
                case Activity.RESULT_CANCELED:
                    // 短信不受理
                    Logger.debug(logTag, "" + getResultCode() + ":" + getResultData());
                    failPayment(ResultCode.SEND_SMS_FAIL);
                    break;
            }
        }
    }
    
    /**
     * The flag is set before the callback is looked up, so it is raised even when no callback is
     * stored; a null from ObjectStore only skips the onFailed report.
     */
    private void failPayment(ResultCode resultCode) {
        BalancePaymentSDK.isCancelled = true;
        IPaymentCallback callback = ObjectStore.take("INNER_PAYMENT_CALLBACK");
        if (callback != null) {
            callback.onFailed(resultCode.getCode(), resultCode.format());
        }
    }
}
