package com.quavaria.app.bean;

import com.quavaria.app.bean.home.HomeCategory;

import java.util.ArrayList;

/**
 * The goods categories (Hawk key "category") and when they were fetched.
 */
public class CacheCategory {

    private long time;
    private ArrayList<HomeCategory> homeCategories;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public ArrayList<HomeCategory> getHomeCategories() {
        return homeCategories;
    }

    public void setHomeCategories(ArrayList<HomeCategory> homeCategories) {
        this.homeCategories = homeCategories;
    }
}
