/*
 * Turns a raw response string, or the exception that replaced it, into one of three abstract
 * outcomes. Non-empty text is parsed as JSON: returnCode "0" or "000000" means success, and
 * anything else means failure with a description. An empty result means an error when an exception
 * is present, and otherwise a NETWORK_ERROR failure.
 */
package com.jalnovia.android.wo.bp.request;

import com.jalnovia.android.common.util.ResponseCallback;
import com.jalnovia.android.util.StringUtils;
import com.jalnovia.android.wo.bp.constant.ResultCode;

import org.json.JSONObject;

public abstract class JsonResponseHandler implements ResponseCallback {
    @Override
    public void onResult(String result, Throwable throwable) {
        try {
            if (!StringUtils.isEmpty(result)) {
                JSONObject json = new JSONObject(result);
                // A missing returnCode becomes "", which matches neither success code and so
                // counts as a failure.
                String returnCode = json.optString("returnCode");
                String description = json.optString("resultDescription");
                // "resultDescription" is preferred, and "description" is used only when the first
                // is absent or empty.
                if (StringUtils.isEmpty(description)) {
                    description = json.optString("description");
                }
                if (returnCode.equals("0") || returnCode.equals("000000")) {
                    onSuccess(json);
                } else {
                    onFailed(json, returnCode, description);
                }
            } else {
                if (throwable != null) {
                    onError(throwable);
                } else {
                    onFailed(null, ResultCode.NETWORK_ERROR.getCode(), ResultCode.NETWORK_ERROR.format());
                }
            }
        } catch (Exception e) {
            // This also catches exceptions thrown from a subclass's onSuccess or onFailed, so one
            // response can reach both that method and onError.
            onError(e);
        }
    }

    public abstract void onSuccess(JSONObject json);
    public abstract void onFailed(JSONObject json, String returnCode, String description);
    public abstract void onError(Throwable throwable);
}
