/*
 * Extends MagicIndicator's SimplePagerTitleView with a scale that follows the pager. While a page
 * scrolls, onEnter and onLeave blend both the text colour and the scale by the given fraction.
 * onSelected and onDeselected then snap them to the end values. The constructor starts at
 * MIN_SCALE, so a title is small before any callback arrives.
 */
package com.quavaria.app.ui.views;

import android.animation.ArgbEvaluator;
import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Tab title that grows to full size and the selected colour as its page comes in, and shrinks
 * back to MIN_SCALE and the normal colour as it leaves.
 */
public class ScaleTransitionPagerTitleView extends SimplePagerTitleView {
    private static final float MIN_SCALE = 0.85f;
    private static final ArgbEvaluator ARGB = new ArgbEvaluator();

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
        setScale(MIN_SCALE);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScale(1.0f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScale(MIN_SCALE);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor((Integer) ARGB.evaluate(enterPercent, mNormalColor, mSelectedColor));
        // Grows linearly from MIN_SCALE to 1: at enterPercent 0.5 the scale is 0.85 + 0.15 * 0.5 =
        // 0.925.
        setScale(MIN_SCALE + (1.0f - MIN_SCALE) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor((Integer) ARGB.evaluate(leavePercent, mSelectedColor, mNormalColor));
        // The reverse: at leavePercent 0.5 the scale is 1 - 0.15 * 0.5 = 0.925, the same size an
        // entering title has at that point.
        setScale(1.0f + (MIN_SCALE - 1.0f) * leavePercent);
    }

    private void setScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}
