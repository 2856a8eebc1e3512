package com.quavaria.app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quavaria.app.ZqApp;
import com.quavaria.app.bean.AdItem;
import com.quavaria.app.ui.activity.MainViewActivity;
import com.quavaria.app.ui.activity.SubjectListActivity;
import com.quavaria.app.ui.activity.WebActivity;

/**
 * Opens screens from the activity in front (ZqApp.getTopActivity), so adapters and fragments need
 * no Context. A Parcelable parameter travels under "parcelable", a String one under "param";
 * getParams reads either back.
 */
public class JumpHelper {
    private static final String KEY_PARCELABLE = "parcelable";
    private static final String KEY_PARAM = "param";
    private static final int REQUEST_CODE = 100;

    private static JumpHelper mInstance;

    public static JumpHelper get() {
        if (mInstance == null) {
            synchronized (JumpHelper.class) {
                if (mInstance == null) {
                    mInstance = new JumpHelper();
                }
            }
        }
        return mInstance;
    }

    public void to(Class<?> cls) {
        start(cls, null);
    }

    public void to(Class<?> cls, Parcelable param) {
        start(cls, param);
    }

    public void to(Class<?> cls, String param) {
        start(cls, param);
    }

    /**
     * Ad links: subject links (ending jiu, hot, bigcoupon, recommend or nice) open the subject
     * list with the ad item; http(s) links open in WebActivity. Other links are ignored.
     */
    public void to(String link, AdItem.ListsBean bean) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        if (link.endsWith("jiu") || link.endsWith("hot") || link.endsWith("bigcoupon")
                || link.endsWith("recommend") || link.endsWith("nice")) {
            to(SubjectListActivity.class, bean);
        } else if (link.startsWith("http://") || link.startsWith("https://")) {
            to(WebActivity.class, link);
        }
    }

    /**
     * Started for a result (request code REQUEST_CODE) from the activity in front.
     */
    public void toForResult(Class<?> cls) {
        Activity top = ZqApp.getInstance().getTopActivity();
        if (top != null) {
            top.startActivityForResult(new Intent(top, cls), REQUEST_CODE);
        }
    }

    /**
     * Back to the main screen, closing what is above it in the task.
     */
    public void toMain(Activity activity) {
        Intent intent = new Intent(activity, MainViewActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /**
     * The parameter the activity was opened with, or null when there is none.
     */
    public Object getParams(Activity activity) {
        Intent intent = activity.getIntent();
        if (intent.hasExtra(KEY_PARCELABLE)) {
            return intent.getParcelableExtra(KEY_PARCELABLE);
        }
        return intent.getStringExtra(KEY_PARAM);
    }

    private void start(Class<?> cls, Object param) {
        Context ctx = ZqApp.getInstance().getTopActivity();
        Intent intent = new Intent();
        if (ctx == null) {
            ctx = ZqApp.getInstance();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setClass(ctx, cls);
        if (param instanceof Parcelable) {
            intent.putExtra(KEY_PARCELABLE, (Parcelable) param);
        } else if (param instanceof String) {
            intent.putExtra(KEY_PARAM, (String) param);
        }
        ctx.startActivity(intent);
    }
}
