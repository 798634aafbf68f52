/*
 * Describes one product as a serializable bean: display text, an image URL, a channel, ids, a
 * price, state and type, and three port-and-message pairs for apply, confirm and unsub. Every
 * field has one setter and one getter that store and return the value unchanged, with no
 * validation and no link between fields. Unset String fields read as null and unset int fields as
 * 0.
 */
package com.draveno.zyxiucb.model;

import java.io.Serializable;

/**
 * 产品
 */
public class ProductModel implements Serializable {
    /**
     * aid is an int, so it cannot hold null; a product whose aid was never set reports 0.
     */
    public void setAid(int aid) {
        this.aid = aid;
    }

    public void setApplyPort(String applyPort) {
        this.applyPort = applyPort;
    }

    public void setApplySms(String applySms) {
        this.applySms = applySms;
    }

    public void setConfirmPort(String confirmPort) {
        this.confirmPort = confirmPort;
    }

    public void setConfirmSms(String confirmSms) {
        this.confirmSms = confirmSms;
    }

    public void setProductChannel(String productChannel) {
        this.productChannel = productChannel;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public void setProductImageUrl(String productImageUrl) {
        this.productImageUrl = productImageUrl;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductPay(String productPay) {
        this.productPay = productPay;
    }

    /**
     * productPrice is a number kept apart from the productShowPrice text. Setting one leaves the
     * other as it was, so callers must keep the two consistent themselves.
     */
    public void setProductPrice(int productPrice) {
        this.productPrice = productPrice;
    }

    public void setProductShowName(String productShowName) {
        this.productShowName = productShowName;
    }

    public void setProductShowPrice(String productShowPrice) {
        this.productShowPrice = productShowPrice;
    }

    /**
     * productState and productType are plain ints with no range check, so any int, negative
     * included, is stored as given.
     */
    public void setProductState(int productState) {
        this.productState = productState;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setUnsubPort(String unsubPort) {
        this.unsubPort = unsubPort;
    }

    public void setUnsubSms(String unsubSms) {
        this.unsubSms = unsubSms;
    }

    private int aid; //:88,
    /**
     * applyPort/applySms, confirmPort/confirmSms and unsubPort/unsubSms form three pairs, each
     * joining a port string with a message string under the same prefix. No field is checked
     * against another.
     */
    private String applyPort; //":"10010",
    private String applySms;
    private String confirmPort; //":"",
    private String confirmSms; //":"",
    private String productChannel; //":"",渠道：
    private String productDesc; //":"", 描述
    private String productID; //":"productID",服务器需要ID
    private String productImageUrl; //":"",
    private String productName; //名字
    private String productPay;

    private int productPrice; //":1200,
    private String productShowName; //:"",
    private String productShowPrice; //:"",售价
    private int productState; //":1,状态
    private int productType; //:0类型
    private String unsubPort; //:"10010",
    private String unsubSms; //:""


    /**
     * The int getters never return null, while any String getter can when its setter was not
     * called.
     */
    public int getAid() {
        return aid;
    }

    public int getProductType() {
        return productType;
    }

    public String getProductPay() {
        return productPay;
    }

    public String getProductID() {
        return productID;
    }

    public int getProductPrice() {
        return productPrice;
    }

    public String getProductShowPrice() {
        return productShowPrice;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductShowName() {
        return productShowName;
    }

    public String getApplySms() {
        return applySms;
    }

    public String getApplyPort() {
        return applyPort;
    }

    public String getConfirmSms() {
        return confirmSms;
    }

    public String getConfirmPort() {
        return confirmPort;
    }

    public String getUnsubSms() {
        return unsubSms;
    }

    public String getUnsubPort() {
        return unsubPort;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public int getProductState() {
        return productState;
    }

    public String getProductChannel() {
        return productChannel;
    }

    public String getProductImageUrl() {
        return productImageUrl;
    }
}
