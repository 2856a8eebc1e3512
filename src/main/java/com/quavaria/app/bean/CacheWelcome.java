package com.quavaria.app.bean;

/**
 * The launch ad (Hawk key "welcome"): one AdItem despite the name, and when it was fetched.
 */
public class CacheWelcome {

    private long time;
    private AdItem adItems;

    public void setTime(long time) {
        this.time = time;
    }

    public void setAdItems(AdItem adItems) {
        this.adItems = adItems;
    }
}
