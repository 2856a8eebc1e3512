package com.quavaria.app.dao;

/**
 * Auth holder reached through AppDatas.Auth(). The session and the user live in GlobalData; no
 * caller reads anything from here yet.
 */
public class AppAuth {
    private static AppAuth mInstance;

    private AppAuth() {
    }

    public static AppAuth get() {
        if (mInstance == null) {
            synchronized (AppAuth.class) {
                if (mInstance == null) {
                    mInstance = new AppAuth();
                }
            }
        }
        return mInstance;
    }
}
