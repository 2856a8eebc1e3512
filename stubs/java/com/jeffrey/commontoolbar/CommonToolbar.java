/*
 * Stand-in for CommonToolbar (com.jeffrey.commontoolbar), which no registry here serves:
 * replaces its CommonToolbar. Own code written from the app's callers, not from the library.
 */
package com.jeffrey.commontoolbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavaria.app.R;

import java.util.ArrayList;

/**
 * A title bar: a back arrow on the left that calls the Activity's onBackPressed(), the title in
 * the centre (layout attribute app:title, or setTitle), and right menu items that report taps to
 * the OnMenuClickListener.
 */
public class CommonToolbar extends RelativeLayout {

    /** A right menu item: its view and the id reported on a tap. */
    public interface RightMenu {
        View getView(Context context);

        int getId();
    }

    /** A right menu item showing an icon. */
    public static class ImageRightMenu implements RightMenu {
        private final int mId;
        private final int mDrawableId;

        public ImageRightMenu(int id, @DrawableRes int drawableId) {
            mId = id;
            mDrawableId = drawableId;
        }

        @Override
        public View getView(Context context) {
            ImageView view = new ImageView(context);
            int padding = dp(context, 12);
            view.setPadding(padding, padding, padding, padding);
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            view.setImageResource(mDrawableId);
            return view;
        }

        @Override
        public int getId() {
            return mId;
        }
    }

    private final TextView mTitleView;
    private final LinearLayout mMenuLayout;
    private OnMenuClickListener mOnMenuClickListener;

    public CommonToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }

        TextView back = new TextView(context);
        back.setText("‹");
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        back.setTextColor(0xFF333333);
        back.setGravity(Gravity.CENTER);
        back.setMinWidth(dp(context, 48));
        back.setContentDescription("返回");
        back.setOnClickListener(v -> ((Activity) getContext()).onBackPressed());
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(back, backParams);

        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setTextColor(0xFF333333);
        mTitleView.setGravity(Gravity.CENTER);
        mTitleView.setSingleLine();
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        titleParams.leftMargin = dp(context, 56);
        titleParams.rightMargin = dp(context, 56);
        addView(mTitleView, titleParams);

        mMenuLayout = new LinearLayout(context);
        mMenuLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams menuParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        menuParams.addRule(ALIGN_PARENT_RIGHT);
        addView(mMenuLayout, menuParams);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonToolbar);
        mTitleView.setText(a.getString(R.styleable.CommonToolbar_title));
        a.recycle();
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    /** Shows the right menu items, left to right in list order. */
    public void setRightMenu(ArrayList<RightMenu> rightMenus) {
        for (final RightMenu menu : rightMenus) {
            View view = menu.getView(getContext());
            view.setOnClickListener(v -> mOnMenuClickListener.onClick(menu.getId(), v));
            mMenuLayout.addView(view, new LinearLayout.LayoutParams(dp(getContext(), 48),
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        mOnMenuClickListener = onMenuClickListener;
    }

    private static int dp(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
