package com.quavaria.app.bean;

import java.util.ArrayList;

/**
 * The home-feed ads (Hawk key "ad") and when they were fetched.
 */
public class CacheAdItems {

    private long time;
    private ArrayList<AdItem> adItems;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public ArrayList<AdItem> getAdItems() {
        return adItems;
    }

    public void setAdItems(ArrayList<AdItem> adItems) {
        this.adItems = adItems;
    }
}
