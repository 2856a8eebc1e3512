package com.quavaria.app.common;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import com.quavaria.app.ui.views.divider.DividerHelper;
import com.quavaria.app.ui.views.divider.SimpleItemDecoration;

/**
 * RecyclerView dividers. showTop/showBottom add the line before the first and after the last item
 * (left and right edges in horizontal lists).
 */
public class DividerUtil {
    private DividerUtil() {
    }

    /**
     * Draws the drawable between items; its intrinsic height is the line height.
     */
    public static RecyclerView.ItemDecoration drawableDivider(Context ctx, @DrawableRes int drawableRes, boolean showTop, boolean showBottom) {
        DividerHelper helper = new DividerHelper();
        helper.setDividerDrawable(ContextCompat.getDrawable(ctx, drawableRes));
        helper.setShowTop(showTop);
        helper.setShowBottom(showBottom);
        return new SimpleItemDecoration(helper);
    }

    /**
     * Empty space of px pixels between items.
     */
    public static RecyclerView.ItemDecoration marginDivider(int px, boolean showTop, boolean showBottom) {
        DividerHelper helper = new DividerHelper();
        helper.setDividerHeight(px);
        helper.setDividerWidth(px);
        helper.setShowTop(showTop);
        helper.setShowBottom(showBottom);
        return new SimpleItemDecoration(helper);
    }
}
