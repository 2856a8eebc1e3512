package com.quavaria.app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's SharedPreferences; set up once by AppDatas.init.
 */
public class SP {
    private static SP mInstance;
    private final SharedPreferences mPrefs;

    private SP(Context ctx) {
        mPrefs = PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    public static void init(Context ctx) {
        mInstance = new SP(ctx);
    }

    public static SP getInstance() {
        return mInstance;
    }

    /**
     * "" when the key was never written.
     */
    public String getString(String key) {
        return mPrefs.getString(key, "");
    }

    public void putString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }
}
