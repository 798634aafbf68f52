/*
 * Builds server endpoint URLs and request parameters for sending a verify code, phone login, app
 * query and product query. Each URL is the base plus a fixed path, and every parameter set carries
 * appType xiuchangbao.
 */
package com.draveno.zyxiucb.utils;

import com.loopj.android.http.RequestParams;

/**
 * 网络请求地址管理
 */
public class URLManager {
    private static URLManager instance;

    /**
     * The instance is made on the first call and then reused, so baseUrl reads the xcb.apps.url
     * system property only once; setting the property later changes nothing.
     */
    public static URLManager getInstance() {
        if (instance == null) {
            instance = new URLManager();
        }
        return instance;
    }

    // 服务器地址
    private String baseUrl = System.getProperty("xcb.apps.url", "http://203.0.113.10:8207/apps");

    // 发送验证码
    private String SMS_VERIFY_CODE_URL = "/sms/verifyCode";
    private String PHONE_LOGIN_URL = "/login/phoneLogin";
    private String QUERY_APP_URL = "/query/queryApp";
    private String QUERY_PRODUCT_URL = "/query/queryProduct";


    /**
     * 获取“发送验证码”接口地址
     */
    public String getSmsVerifyCodeUrl() {
        return baseUrl + SMS_VERIFY_CODE_URL;
    }

    /**
     * 获取“发送验证码”接口请求参数
     */
    public RequestParams getSmsVerifyCodeParams(String phone, String loginType) {
        RequestParams params = new RequestParams();
        params.put("appType", "xiuchangbao");
        params.put("phone", phone);
        // loginType is sent under the key smsType.
        params.put("smsType", loginType);
        return params;
    }


    /**
     * 获取“登录”接口地址
     */
    public String getPhoneLoginUrl() {
        return baseUrl + PHONE_LOGIN_URL;
    }

    /**
     * 获取“登录”接口请求参数
     */
    public RequestParams getPhoneLoginParams(String phone, String smsCode, String sid) {
        RequestParams params = new RequestParams();
        params.put("appType", "xiuchangbao");
        params.put("phone", phone);
        params.put("smsCode", smsCode);
        // sid is passed through as given; nothing here produces it.
        params.put("sid", sid);
        return params;
    }


    public String getQueryAppUrl() {
        return baseUrl + QUERY_APP_URL;
    }

    public RequestParams getQueryAppParams() {
        RequestParams params = new RequestParams();
        params.put("appType", "xiuchangbao");
        return params;
    }


    public String getQueryProductUrl() {
        // With base B this returns B/query/queryProduct. No slash is added or removed, so a base
        // ending in a slash gives a doubled one.
        return baseUrl + QUERY_PRODUCT_URL;
    }

    public RequestParams getQueryProductParams(String appid) {
        RequestParams params = new RequestParams();
        params.put("appType", "xiuchangbao");
        params.put("appID", appid);
        return params;
    }
}
