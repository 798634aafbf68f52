package com.draveno.zyxiucb.model;

import java.io.Serializable;

/**
 * 手机号登录
 */
public class PhoneLoginModel implements Serializable {

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void setUserAppType(String userAppType) {
        this.userAppType = userAppType;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserLoginType(int userLoginType) {
        this.userLoginType = userLoginType;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    private String userID;
    private String userAppType;
    private String userName;
    private String userNickName;
    private String userPhone;
    private int userLevel;
    private int userLoginType;
    private String accessToken;

    public String getUserID() {
        return userID;
    }

    public String getUserAppType() {
        return userAppType;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public int getUserLoginType() {
        return userLoginType;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
