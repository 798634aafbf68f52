/*
 * Carries one app's settings as a serializable bean of twelve String fields, each with a plain
 * setter and getter and no checks or derived values. Setters store whatever they are given, null
 * included, and getters hand back that same reference, so a field never set reads as null.
 */
package com.draveno.zyxiucb.model;

import java.io.Serializable;

/**
 * 应用模型
 **/
public class AppModel implements Serializable {

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    /**
     * The bean property name that follows from this setter and getAppClinetID is appClinetID as
     * spelled, so any mapping by property name has to use that spelling.
     */
    public void setAppClinetID(String appClinetID) {
        this.appClinetID = appClinetID;
    }

    public void setAppCompany(String appCompany) {
        this.appCompany = appCompany;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setAppImageUrl(String appImageUrl) {
        this.appImageUrl = appImageUrl;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppRequestUrl(String appRequestUrl) {
        this.appRequestUrl = appRequestUrl;
    }

    /**
     * appSecret, appKey and appSign are independent fields: setting one never recomputes or clears
     * another.
     */
    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public void setAppSign(String appSign) {
        this.appSign = appSign;
    }

    public void setAppSyncUrl(String appSyncUrl) {
        this.appSyncUrl = appSyncUrl;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    /**
     * The fields are declared below the setters, and Java resolves members regardless of order, so
     * the setters above assign these.
     */
    private String appChannel; //: "",
    private String appClinetID; //:"", 关键
    private String appCompany; //:"",公司
    private String appID; //:"appID", 关键
    private String appImageUrl; //:"",
    private String appKey; //:"appKey",关键
    private String appName; //:"",名字
    private String appRequestUrl; //:"",
    private String appSecret; //:"appSecret",关键
    private String appSign; //:"sign",关键
    private String appSyncUrl; //:"",
    private String appType; //:"type" 关键

    public String getAppChannel() {
        return appChannel;
    }

    public String getAppClinetID() {
        return appClinetID;
    }

    public String getAppID() {
        return appID;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppType() {
        return appType;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public String getAppSign() {
        return appSign;
    }

    public String getAppRequestUrl() {
        return appRequestUrl;
    }

    public String getAppImageUrl() {
        return appImageUrl;
    }

    public String getAppSyncUrl() {
        return appSyncUrl;
    }

    public String getAppCompany() {
        return appCompany;
    }
}
