package com.quavaria.app.bean;

/**
 * The user's invite share card (Hawk key "share") and when it was fetched.
 */
public class CacheShare {

    private long time;
    private UserShareInfo shareInfo;

    public void setTime(long time) {
        this.time = time;
    }

    public UserShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(UserShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }
}
