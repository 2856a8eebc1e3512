package com.quavaria.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.mob.MobSDK;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.quavaria.app.base.AppBaseActivity;
import com.quavaria.app.dao.AppDatas;

/**
 * Application: sets up the stores, the log and the share SDK once, and tracks the AppBaseActivity
 * in front, which JumpHelper, UpgradeModel and ZqDefaultObserver use as their Context.
 */
public class ZqApp extends Application {
    private static ZqApp mInstance;

    private AppBaseActivity mTopActivity;

    public static ZqApp getInstance() {
        return mInstance;
    }

    /**
     * The AppBaseActivity created or resumed last, or null when none is alive.
     */
    public AppBaseActivity getTopActivity() {
        return mTopActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        AppDatas.init(this);
        Hawk.init(this).build();
        Logger.addLogAdapter(new AndroidLogAdapter());
        MobSDK.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                setTop(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                setTop(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (mTopActivity == activity) {
                    mTopActivity = null;
                }
            }
        });
    }

    private void setTop(Activity activity) {
        if (activity instanceof AppBaseActivity) {
            mTopActivity = (AppBaseActivity) activity;
        }
    }
}
