/*
 * Stand-in for MobSDK (com.mob), which no registry here serves:
 * replaces its MobSDK. Own code written from the app's callers, not from the SDK.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context sContext;

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
    }

    /**
     * The application context: the one given to init, or else the running Application, found
     * through ActivityThread.currentApplication().
     */
    public static Context getContext() {
        if (sContext == null) {
            try {
                sContext = (Context) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return sContext;
    }
}
