package com.valvalio.openplatform.entitys;

/**
 * 开放平台应用信息
 */
public class OpenConsumer {

    private String appId;
    private String appSecret;

    public OpenConsumer(String appKey, String appSecret, String callbackHost, String callbackScheme) {
        this.appId = appKey;
        this.appSecret = appSecret;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppSecret() {
        return appSecret;
    }
}
