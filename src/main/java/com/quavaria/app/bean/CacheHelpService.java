package com.quavaria.app.bean;

/**
 * The customer-service contacts (Hawk key "help") and when they were fetched.
 */
public class CacheHelpService {

    private long time;
    private HelpService helpService;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public HelpService getHelpService() {
        return helpService;
    }

    public void setHelpService(HelpService helpService) {
        this.helpService = helpService;
    }
}
