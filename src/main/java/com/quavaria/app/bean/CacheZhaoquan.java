package com.quavaria.app.bean;

/**
 * The coupon-tab header ad (Hawk key "zhaoquan"): one AdItem despite the name, and when it was
 * fetched.
 */
public class CacheZhaoquan {

    private long time;
    private AdItem adItems;

    public void setTime(long time) {
        this.time = time;
    }

    public AdItem getAdItems() {
        return adItems;
    }

    public void setAdItems(AdItem adItems) {
        this.adItems = adItems;
    }
}
