package com.quavaria.app.bean;

/**
 * One tab of the home pager: a category id ("0" for the recommend page) and its title.
 */
public class HomeTabInfo {

    private String id;
    private String name;

    public HomeTabInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
