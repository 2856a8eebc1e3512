/*
 * Sets up app-wide storage. init must run first: it hands the application context to SP and builds
 * the constants. The static accessors then return SP, those constants and the auth object.
 */
package com.quavaria.app.dao;

import android.content.Context;

import com.quavaria.app.common.SP;

public class AppDatas {

    static final String DBNAME = "MC";
    static AppConstants CONSTANTS;

    static final int VERSION = 4;

    private AppDatas(){};

    public static void init(Context ctx){
        SP.init(ctx.getApplicationContext());
        CONSTANTS = new AppConstants();
    }

    public static SP SP(){
        return SP.getInstance();
    }
    public static AppConstants Constants(){
        return CONSTANTS;
    }
    public static AppAuth Auth(){
        return AppAuth.get();
    }
}
