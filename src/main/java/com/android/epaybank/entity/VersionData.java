/*
 * Plain bean carrying version data as four strings, each with a getter and a setter. Nothing is
 * checked or parsed here: any string, null included, is stored as given, and each field stays null
 * until its setter runs.
 */
package com.android.epaybank.entity;

/**
 * 版本信息：最低版本、当前版本、下载地址、更新说明
 */
public class VersionData {
    private String minver;
    private String currentver;
    private String url;
    private String desc;

    public String getMinver() {
        return minver;
    }

    public void setMinver(String minver) {
        this.minver = minver;
    }

    public String getCurrentver() {
        return currentver;
    }

    public void setCurrentver(String currentver) {
        this.currentver = currentver;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
