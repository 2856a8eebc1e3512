/*
 * Stand-in for MobSDK (com.mob), which no registry here serves:
 * replaces its MobSDK. Own code written from the app's callers, not from the SDK.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /** The application context given to init (the app calls it at its start). */
    public static Context getContext() {
        return sContext;
    }
}
