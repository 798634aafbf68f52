package com.draveno.zyxiucb.model;

import java.io.Serializable;

/**
 * 版本更新
 */
public class UpdateModel implements Serializable {

    public void setPackName(String packName) {
        this.packName = packName;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    private String packName; //包名
    private String downloadUrl; //下载地址

    public String getPackName() {
        return packName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
