package com.quavaria.app.bean;

/**
 * One fan: a user registered with the current user's invite code.
 */
public class MyFans {

    private String username;
    private String reg_date;

    public String getUsername() {
        return username;
    }

    public String getReg_date() {
        return reg_date;
    }
}
