package com.quavaria.app.bean;

/**
 * A newer app version: its version code, the change notes and the APK URL.
 */
public class UpdateInfo {

    private int version_num;
    private String content;
    private String url;

    public int getVersion_num() {
        return version_num;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
