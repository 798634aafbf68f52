/*
 * Routes a PaymentResponse to a callback: onFailed with its code and description when hasError is
 * true, otherwise onSuccess with the whole response.
 */
package com.jalnovia.android.wo.bp.callback;

import com.jalnovia.android.util.ObjectStore;
import com.jalnovia.android.wo.bp.model.PaymentResponse;

public class PaymentResponseHandler {

    /**
     * Uses the callback stored in ObjectStore under the key PAYMENT_CALLBACK.
     */
    public static <T> void handle(PaymentResponse<T> paymentResponse) {
        IPaymentCallback<PaymentResponse<T>> callback =
                ObjectStore.take("PAYMENT_CALLBACK");
        handle(paymentResponse, callback);
    }

    public static <T> void handle(PaymentResponse<T> paymentResponse,
            IPaymentCallback<PaymentResponse<T>> callback) {
        // A null response produces no callback call at all.
        if (paymentResponse != null) {
            if (paymentResponse.hasError()) {
                callback.onFailed(paymentResponse.getReturnCode(), paymentResponse.getDescription());
            } else {
                callback.onSuccess(paymentResponse);
            }
        }
    }
}
