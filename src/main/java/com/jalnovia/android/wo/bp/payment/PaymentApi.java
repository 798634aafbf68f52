/*
 * Static wrappers around the payment server API, each building a parameter map and sending it
 * through RequestLauncher to a path resolved by UrlHolder. Each wrapper turns
 * JsonResponseHandler's three outcomes into the caller's IPaymentCallback. On success, the action
 * calls deliver null, the subscription query delivers the whole JSON, and the unikey and mobile
 * lookups deliver one string field. Server failures pass their returnCode and description through
 * unchanged, and exceptions go to onException. Every method returns at once and reports later,
 * after the background task finishes. queryUserMobile chains two requests: it gets a unikey first,
 * then sends it with the SIM subscriber id.
 */
package com.jalnovia.android.wo.bp.payment;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.jalnovia.android.util.MapBuilder;
import com.jalnovia.android.util.StringUtils;
import com.jalnovia.android.wo.bp.UrlHolder;
import com.jalnovia.android.wo.bp.callback.IPaymentCallback;
import com.jalnovia.android.wo.bp.request.JsonResponseHandler;
import com.jalnovia.android.wo.bp.request.RequestLauncher;

import java.util.Map;

import org.json.JSONObject;

/**
 * 支付相关的API接口
 */
public class PaymentApi {
    private static final String TAG = PaymentApi.class.getSimpleName();

    /**
     * 单次付费，支付方式为短信验证码
     * @param callNumber 用户的手机号
     * @param productId 产品id
     * @param contentId 内容Id
     * @param verifyCode 短信验证码
     * @param variables 自定义信息，可选
     */
    public static void payPerTimeWithVerifyCode(Context context, String callNumber, String productId,
                                                String contentId, String verifyCode, String variables,
                                                final IPaymentCallback<Void> callback) {
        // The map keys are the server's parameter names, so renaming one changes what the server
        // receives.
        Map<String, String> params = MapBuilder.buildMap(
                "callNumber", callNumber, "productId", productId,
                "contentId", contentId, "verifyCode", verifyCode);
        // variables is optional: when StringUtils.isEmpty holds, the key is left out entirely
        // instead of being sent empty.
        if (!StringUtils.isEmpty(variables)) {
            params.put("variables", variables);
        }
        // The server answers with returnCode "0" or "000000" for success, which
        // JsonResponseHandler routes to onSuccess; any other code goes to onFailed.
        RequestLauncher.send(context, UrlHolder.buildUrl("v1/pay/payPerTimeWithVCode"), params, new JsonResponseHandler() {
            @Override
            public void onSuccess(JSONObject json) {
                if (callback != null) {
                    // The result type is Void, so only the fact of success is reported and the
                    // response JSON is dropped.
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailed(JSONObject json, String returnCode, String description) {
                if (callback != null) {
                    // For an empty response with no exception, JsonResponseHandler supplies the
                    // NETWORK_ERROR code and text, so callers see that here as well.
                    callback.onFailed(returnCode, description);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (callback != null) {
                    // This receives transport failures, JSON parse errors and exceptions thrown
                    // from the success or failure branches above.
                    callback.onException(throwable);
                }
            }
        });
    }

    /**
     * 包月付费，支付方式为短信验证码
     * @param callNumber 用户手机号
     * @param productId 产品Id
     * @param verifyCode 短信验证码
     * @param variables 自定义信息，可选
     */
    public static void payPerMonthWithVerifyCode(Context context, String callNumber, String productId, String verifyCode,
                                                 String variables, final IPaymentCallback<Void> callback) {
        // The monthly charge takes the same fields as the per-time charge except contentId.
        Map<String, String> params = MapBuilder.buildMap("callNumber", callNumber,
                "productId", productId, "verifyCode", verifyCode);
        if (!StringUtils.isEmpty(variables)) {
            params.put("variables", variables);
        }
        RequestLauncher.send(context, UrlHolder.buildUrl("v1/pay/payPerMonthWithVCode"), params, new JsonResponseHandler() {
            @Override
            public void onSuccess(JSONObject json) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailed(JSONObject json, String returnCode, String description) {
                if (callback != null) {
                    callback.onFailed(returnCode, description);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (callback != null) {
                    callback.onException(throwable);
                }
            }
        });
    }

    /**
     * 取消产品的订购关系
     *
     * @param callNumber 用户手机号
     * @param productId 产品id
     * @param verifyCode 短信验证码
     */
    public static void unsubscribeProduct(Context context, String callNumber, String productId, String verifyCode,
                                          final IPaymentCallback<Void> callback) {
        // Unsubscribing sends no variables field, only the number, product and SMS code.
        Map<String, String> params = MapBuilder.buildMap("callNumber", callNumber, "productId", productId,
                "verifyCode", verifyCode);
        RequestLauncher.send(context, UrlHolder.buildUrl("v1/product/unSubProductWithVCode"), params, new JsonResponseHandler() {
            @Override
            public void onSuccess(JSONObject json) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailed(JSONObject json, String returnCode, String description) {
                if (callback != null) {
                    callback.onFailed(returnCode, description);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (callback != null) {
                    callback.onException(throwable);
                }
            }
        });
    }

    /**
     * 查询用户已订购的产品
     *
     * @param callNumber 用户手机号
     */
    public static void querySubscribedProducts(Context context, String callNumber, final IPaymentCallback<JSONObject> callback) {
        // The only parameter is the phone number; RequestLauncher.send always requests with
        // withToken false.
        Map<String, String> params = MapBuilder.buildMap("callNumber", callNumber);
        RequestLauncher.send(context, UrlHolder.buildUrl("v1/product/qrySubedProductsNoToken"), params, new JsonResponseHandler() {
            @Override
            public void onSuccess(JSONObject json) {
                if (callback != null) {
                    // The whole response object is handed over unparsed, so the caller must read
                    // whatever fields it needs.
                    callback.onSuccess(json);
                }
            }

            @Override
            public void onFailed(JSONObject json, String returnCode, String description) {
                if (callback != null) {
                    callback.onFailed(returnCode, description);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (callback != null) {
                    callback.onException(throwable);
                }
            }
        });
    }

    /**
     * 申请单次付费短信验证码
     *
     * @param callNumber 用户手机号
     * @param contentId 内容Id
     */
    public static void sendPayVerifyCode(Context context, String callNumber, String productId, String contentId,
                                         final IPaymentCallback<Void> callback) {
        // The content id is sent here under the key "content", unlike the "contentId" key used by
        // payPerTimeWithVerifyCode.
        Map<String, String> params = MapBuilder.buildMap("callNumber", callNumber, "productId", productId,
                "content", contentId);
        RequestLauncher.send(context, UrlHolder.buildUrl("v1/pay/sendPayVerifyCode"), params, new JsonResponseHandler() {
            @Override
            public void onSuccess(JSONObject json) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailed(JSONObject json, String returnCode, String description) {
                if (callback != null) {
                    callback.onFailed(returnCode, description);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (callback != null) {
                    callback.onException(throwable);
                }
            }
        });
    }

    /**
     * 申请短信验证码
     *
     * @param callNumber 用户手机号
     */
    public static void sendVerifyCode(Context context, String callNumber, String verifyParam,
                                          final IPaymentCallback<Void> callback) {
        // verifyType is the same fixed code on every call; callers control only callNumber and
        // verifyParam.
        Map<String, String> params = MapBuilder.buildMap("callNumber", callNumber,
                "verifyType", "10022", "verifyParam", verifyParam);
        RequestLauncher.send(context, UrlHolder.buildUrl("v1/verifyCode/sendVerifyCode"), params, new JsonResponseHandler() {
            @Override
            public void onSuccess(JSONObject json) {
                if (callback != null) {
                    callback.onSuccess(null);
                }
            }

            @Override
            public void onFailed(JSONObject json, String returnCode, String description) {
                if (callback != null) {
                    callback.onFailed(returnCode, description);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (callback != null) {
                    callback.onException(throwable);
                }
            }
        });
    }

    /**
     * 生成unikey凭证
     */
    public static void genUnikey(Context context,  final IPaymentCallback<String> callback) {
        // No parameters are passed; GetTask replaces the null map with an empty one before the
        // request.
        RequestLauncher.send(context, UrlHolder.buildUrl("v1/uerNetInfo/genUnikey"), null, new JsonResponseHandler() {
            @Override
            public void onSuccess(JSONObject json) {
                if (callback != null) {
                    // optString returns "" when "unikey" is absent, so a success can deliver an
                    // empty string rather than null.
                    callback.onSuccess(json.optString("unikey"));
                }
            }

            @Override
            public void onFailed(JSONObject json, String returnCode, String description) {
                if (callback != null) {
                    callback.onFailed(returnCode, description);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                if (callback != null) {
                    callback.onException(throwable);
                }
            }
        });
    }

    /**
     * 查询用户的手机号码
     */
    public static void queryUserMobile(final Context context, final IPaymentCallback<String> callback) {
        // getSubscriberId needs phone-state permission and may return null when no SIM identity is
        // available; a SecurityException would be thrown here, synchronously, before any request
        // is sent.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The subscriber id is read once, up front, and captured as final so the second,
        // asynchronous request can use it.
        final String imsi = tm.getSubscriberId();
        // The mobile lookup starts only after a unikey arrives; a failure in this first step goes
        // straight to the caller, so the caller gets one outcome either way.
        genUnikey(context, new IPaymentCallback<String>() {
            @Override
            public void onSuccess(String unikey) {
                queryMobile(unikey);
            }

            @Override
            public void onFailed(String returnCode, String description) {
                if (callback != null) {
                    callback.onFailed(returnCode, description);
                }
            }

            @Override
            public void onException(Throwable throwable) {
                if (callback != null) {
                    callback.onException(throwable);
                }
            }

            // This helper on the anonymous callback runs only from onSuccess and sends the second
            // request with the fresh unikey.
            public void queryMobile(String unikey) {
                Map<String, String> params = MapBuilder.buildMap("unikey", unikey, "imsi", imsi);
                RequestLauncher.send(context, UrlHolder.buildUrl("v1/uerNetInfo/qryUserMobile"), params, new JsonResponseHandler() {
                    @Override
                    public void onSuccess(JSONObject json) {
                        if (callback != null) {
                            // As with the unikey, a missing "mobile" field yields "" on success.
                            callback.onSuccess(json.optString("mobile"));
                        }
                    }

                    @Override
                    public void onFailed(JSONObject json, String returnCode, String description) {
                        if (callback != null) {
                            callback.onFailed(returnCode, description);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (callback != null) {
                            callback.onException(throwable);
                        }
                    }
                });
            }
        });
    }
}
