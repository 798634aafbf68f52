/*
 * Reports one outcome: success with a value, failure with a code and message, or an exception.
 */
package com.jalnovia.android.wo.bp.callback;

public interface IPaymentCallback<V> {

    void onSuccess(V v);

    void onFailed(String returnCode, String errorMsg);

    void onException(Throwable e);
}
