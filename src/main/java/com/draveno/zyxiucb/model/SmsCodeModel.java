package com.draveno.zyxiucb.model;

import java.io.Serializable;

/**
 * 短信验证码
 */
public class SmsCodeModel implements Serializable {

    public void setSid(String sid) {
        this.sid = sid;
    }

    private String sid; //验证码会话

    public String getSid() {
        return sid;
    }
}
