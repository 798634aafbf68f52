package com.draveno.zyxiucb.model;

import java.io.Serializable;

/**
 * 接口返回的外层数据
 */
public class BaseModel implements Serializable {

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(Object data) {
        this.data = data;
    }

    private String code; //"000000"成功
    private Object data; //业务数据

    public String getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
