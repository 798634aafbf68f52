package com.draveno.zyxiucb.model;

import java.io.Serializable;

/**
 * 包月订购/退订
 */
public class OrderUrlModel implements Serializable {

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    private String status; //"000000"成功
    private String message;
    private String aid; //二次确认页面地址

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getAid() {
        return aid;
    }
}
