package com.quavaria.app.bean;

/**
 * The invite link card: title, brief text, link and icon URL.
 */
public class UserShareInfo {

    private String title;
    private String brief;
    private String url;
    private String icon;

    public String getTitle() {
        return title;
    }

    public String getBrief() {
        return brief;
    }

    public String getUrl() {
        return url;
    }

    public String getIcon() {
        return icon;
    }
}
