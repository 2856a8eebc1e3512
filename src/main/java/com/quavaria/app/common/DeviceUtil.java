package com.quavaria.app.common;

import android.app.Activity;
import android.os.Build;
import android.util.DisplayMetrics;

import com.quavaria.app.bean.DeviceInfo;

public class DeviceUtil {
    private DeviceUtil() {
    }

    /**
     * Model, OS and app version and the screen size in pixels, sent with the ad request.
     */
    public static DeviceInfo buildDeviceInfo(Activity activity) {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        DeviceInfo info = new DeviceInfo();
        info.setModel(Build.MODEL);
        info.setOs_version(Build.VERSION.RELEASE);
        info.setApp_version(AppUtils.versionName());
        info.setScreen_width(dm.widthPixels);
        info.setScreen_height(dm.heightPixels);
        return info;
    }
}
