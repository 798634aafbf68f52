/*
 * Watches SMS inbox changes for the payment confirmation that matches one PaymentRequest. Each
 * change rescans the ten newest messages from a fixed sender. The matching message must carry a
 * parenthesised, '#'-separated payload, and its truncated MD5 signature must agree with one
 * computed using the app secret. It is then reported to the request's callback as success or
 * failure and marked read. A match, a query error or the shared BalancePaymentSDK.isCancelled flag
 * calls cancelTimeout. That cancels the PAYTIMEOUT alarm broadcast and unregisters this observer,
 * so the timeout and the SMS result do not both act.
 */
package com.jalnovia.android.wo.bp.payment;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.valvalio.openplatform.utils.MD5;
import com.jalnovia.android.util.Logger;
import com.jalnovia.android.util.StringUtils;
import com.jalnovia.android.wo.bp.BalancePaymentSDK;
import com.jalnovia.android.wo.bp.model.PaymentRequest;
import com.jalnovia.android.wo.bp.model.PaymentResponse;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SmsPaymentObserver extends ContentObserver {
    private static final String TAG = SmsPaymentObserver.class.getSimpleName();
    private Context context;
    /**
     * Supplies the content id that a confirmation must carry, and the callback that receives the
     * result.
     */
    private PaymentRequest request;

    public SmsPaymentObserver(Context context, PaymentRequest request, Handler handler) {
        super(handler);
        this.context = context;
        this.request = request;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Cancellation is checked before any SMS is read, so a cancelled payment only tears down
        // the listener.
        if (BalancePaymentSDK.isCancelled) {
            cancelTimeout();
            return;
        }
        try {
            ContentResolver cr = context.getContentResolver();
            // Newest messages come first, so the ten-message cap covers the most recent ones from
            // this sender.
            Cursor c = cr.query(Uri.parse("content://sms/inbox"), new String[]{"_id", "address", "body"},
                    "address = ?", new String[]{"1065515899"}, "date desc");
            int max = 10; //最多检查最新的10条短信
            // Scanning stops when the cursor runs out, when ten rows have been checked, or when
            // cancellation happens part way through.
            while (c != null && c.moveToNext() && max > 0 && !BalancePaymentSDK.isCancelled) {
                max--;
                try {
                    // Column 2 is body, given the projection order _id, address, body.
                    PaymentResponse<String> response = parseSmsBody(c.getString(2));
                    // Only a message whose body field equals the request's content id counts;
                    // messages that are unparsable or have a bad signature give null and are
                    // skipped.
                    if (response != null && response.getBody() != null && response.getBody().equals(request.getContentId())) {
                        cancelTimeout();
                        if (response.hasError()) {
                            request.getCallback().onFailed(response.getReturnCode(), response.getDescription());
                        } else {
                            request.getCallback().onSuccess(response);
                        }
                        //将已读取的信息标记为已读
                        int smsId = c.getInt(0);
                        // The id is read before this close because the cursor cannot be read
                        // afterwards; both branches below return, so the loop never touches the
                        // closed cursor.
                        c.close();
                        try {
                            ContentValues values = new ContentValues();
                            values.put("read", 1);
                            // The update selects the single row by _id, so ret is 1 when that
                            // message was marked read.
                            int ret = cr.update(Uri.parse("content://sms"), values, "_id=" + smsId, null);
                            Logger.debug(TAG, "短信标记为已读" + (ret == 1 ? "成功" : "失败"));
                            return;
                        } catch (Exception e) {
                            Logger.debug(TAG, "短信标记为已读失败" + smsId);
                            return;
                        }
                    }
                } catch (Exception e) {
                    // An error on one message is logged, and the scan moves on to the next row.
                    Logger.error(TAG, e.getMessage(), e);
                }
            }
            if (c != null) {
                c.close();
            }
            // This also covers cancellation that stopped the loop part way through.
            if (BalancePaymentSDK.isCancelled) {
                cancelTimeout();
            }
        } catch (Exception e) {
            // A failed query or cursor error ends listening and is reported once through
            // onException.
            cancelTimeout();
            request.getCallback().onException(e);
        }
    }

    /**
     * Returns null for an empty body, cancellation, a body with no "(label:payload)" group, fewer
     * than four '#' fields, or a signature mismatch. For example "(x:a#b#c#S)" captures "a#b#c#S":
     * the first three fields build the response and S is the signature. Fields beyond the fourth
     * are ignored.
     */
    private PaymentResponse<String> parseSmsBody(String content) throws UnsupportedEncodingException {
        PaymentResponse<String> result = null;
        Logger.debug(TAG, String.format("parse content: %s", content));
        if (!StringUtils.isEmpty(content) && !BalancePaymentSDK.isCancelled) {
            // The lazy groups take the text after the first colon inside the first parentheses, up
            // to the first closing parenthesis.
            Pattern p = Pattern.compile("\\(.+?:(.+?)\\)");
            Matcher m = p.matcher(content);
            if (m.find()) {
                String matchedContent = m.group(1);
                if (matchedContent != null) {
                    if (matchedContent.contains("#")) {
                        // String.split drops trailing empty fields, so a payload ending in '#'
                        // with an empty signature gives fewer than four parts.
                        String []params = matchedContent.split("#");
                        if (params.length >= 4) {
                            String sign = params[3];
                            result = new PaymentResponse<>(params[0], params[2], params[1]);
                            // The expected signature is the first 8 hex characters, uppercased, of
                            // the MD5 of the three response fields joined by '#' and followed by
                            // the app secret.
                            String rsign = MD5.hexdigest(result.getReturnCode() + "#" + result.getBody() + "#"
                                    + result.getDescription() + "#" + BalancePaymentSDK.openConsumer.getAppSecret()).substring(0, 8).toUpperCase();
                            //自校验失败直接返回空
                            if (!StringUtils.isEqual(rsign, sign)) {
                                result = null;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    private void cancelTimeout() {
        Logger.debug(TAG, "destroy");
        // cancel matches a PendingIntent with the same PAYTIMEOUT action and request code 0, so
        // the alarm must have been set with an identical intent for this to remove it.
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent();
        i.setAction("com.jalnovia.android.wo.bp.PAYTIMEOUT");
        manager.cancel(PendingIntent.getBroadcast(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT));
        // Unregistering stops further onChange calls for this request.
        context.getContentResolver().unregisterContentObserver(this);
    }
}
