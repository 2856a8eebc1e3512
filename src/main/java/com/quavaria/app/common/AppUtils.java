package com.quavaria.app.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.quavaria.app.ZqApp;
import com.quavaria.app.base.AppBaseActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AppUtils {
    private static final String DAY_FORMAT = "yyyy-MM-dd";

    private AppUtils() {
    }

    public static int dip2Px(Context ctx, float dp) {
        return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Unix seconds as "yyyy-MM-dd HH:mm".
     */
    public static String formatSecond(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(seconds * 1000));
    }

    public static void copyToClip(AppBaseActivity activity, String text) {
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
        activity.showToast("已复制到剪贴板");
    }

    /**
     * Parses "yyyy-MM-dd"; null when the text does not parse.
     */
    public static Date stringToDate(String text) {
        try {
            return new SimpleDateFormat(DAY_FORMAT, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String versionName() {
        PackageInfo info = packageInfo();
        return info == null ? "" : info.versionName;
    }

    public static int versionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo packageInfo() {
        ZqApp app = ZqApp.getInstance();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getScreenWidth() {
        return ZqApp.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean todayIsFirstDayOnMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH) == 1;
    }

    public static String getMonthFirstDay() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        return formatDay(c);
    }

    public static String getLastMonthFirstDay() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -1);
        return formatDay(c);
    }

    /**
     * Yesterday: the last day with complete order data.
     */
    public static String getLastDay() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        return formatDay(c);
    }

    private static String formatDay(Calendar c) {
        return new SimpleDateFormat(DAY_FORMAT, Locale.CHINA).format(c.getTime());
    }
}
