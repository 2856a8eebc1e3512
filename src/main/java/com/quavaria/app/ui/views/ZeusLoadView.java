package com.quavaria.app.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading overlay that AppBaseActivity lays over its content view: a spinner with a caption under
 * it on a dimmed background. It swallows touches while shown; a tap dismisses it, so a request
 * that fails without a dismiss does not lock the screen.
 */
public class ZeusLoadView extends FrameLayout {
    private TextView mPostText;

    public ZeusLoadView(Context context) {
        super(context);
        setBackgroundColor(0x66000000);
        setVisibility(GONE);
        setClickable(true);
        setOnClickListener(v -> dismiss());

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        box.setBackgroundColor(0xCC000000);
        box.addView(new ProgressBar(context));
        mPostText = new TextView(context);
        mPostText.setTextColor(Color.WHITE);
        mPostText.setGravity(Gravity.CENTER);
        box.addView(mPostText);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setPostText(String text) {
        mPostText.setText(text);
    }

    public void setLoading() {
        setVisibility(VISIBLE);
        bringToFront();
    }

    public void dismiss() {
        setVisibility(GONE);
    }
}
