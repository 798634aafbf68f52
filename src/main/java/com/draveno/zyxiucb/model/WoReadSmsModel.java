/*
 * Holds one response, made of a status, a message, an init and a code port-and-message pair, and
 * an extra data string, as a serializable bean whose setters and getters store and return values
 * unchanged.
 */
package com.draveno.zyxiucb.model;

import java.io.Serializable;

/**
 * 沃阅读
 */
public class WoReadSmsModel implements Serializable {

    private String exdata; //沃阅读额外
    public void setCodeport(String codeport) {
        this.codeport = codeport;
    }

    public void setCodesms(String codesms) {
        this.codesms = codesms;
    }

    public void setExdata(String exdata) {
        this.exdata = exdata;
    }

    public void setInitport(String initport) {
        this.initport = initport;
    }

    public void setInitsms(String initsms) {
        this.initsms = initsms;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private String message; //": "成功",
    /**
     * status is a String even though its note shows a bare 0. A check must therefore compare text,
     * for example "0".equals(getStatus()), rather than a number.
     */
    private String status; //":0
    private String initsms;
    private String initport;
    private String codesms;
    private String codeport;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getInitsms() {
        return initsms;
    }

    public String getInitport() {
        return initport;
    }

    public String getCodesms() {
        return codesms;
    }

    public String getCodeport() {
        return codeport;
    }

    public String getExdata() {
        return exdata;
    }
}
