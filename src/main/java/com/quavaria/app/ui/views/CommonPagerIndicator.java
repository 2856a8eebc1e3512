/*
 * Implements MagicIndicator's IPagerIndicator by drawing one drawable of fixed width and height
 * along the bottom of the view, centred under a tab title. onPositionDataProvide supplies each
 * tab's bounds, onPageScrolled stores the page and the scroll fraction, and onDraw interpolates
 * between the centred bounds of the current and the next tab. The setters only store a value and
 * redraw. A drawable has to be set before the first draw that has position data.
 */
package com.quavaria.app.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * Tab indicator that draws a drawable along the bottom edge, centred under the current title,
 * sliding with the pager.
 */
public class CommonPagerIndicator extends View implements IPagerIndicator {
    private Drawable mIndicatorDrawable;
    private float mDrawableHeight;
    private float mDrawableWidth;
    private List<PositionData> mPositionDataList;

    /**
     * The page left of the scroll, and in mPositionOffset how far (0 to 1) the pager has moved
     * toward the next page.
     */
    private int mPosition;
    private float mPositionOffset;

    public CommonPagerIndicator(Context context) {
        super(context);
    }

    /**
     * The home tabs set mode 2 (MagicIndicator's MODE_EXACTLY), the only one drawn: the drawable
     * at setDrawableWidth, centred under the title.
     */
    public void setMode(int mode) {
    }

    public void setIndicatorDrawable(Drawable indicatorDrawable) {
        mIndicatorDrawable = indicatorDrawable;
        invalidate();
    }

    public void setDrawableHeight(float drawableHeight) {
        mDrawableHeight = drawableHeight;
        invalidate();
    }

    public void setDrawableWidth(float drawableWidth) {
        mDrawableWidth = drawableWidth;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mPositionOffset = positionOffset;
        invalidate();
    }

    /**
     * onPageScrolled follows every selection, so the position comes from there.
     */
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        PositionData current = positionAt(mPosition);
        PositionData next = positionAt(mPosition + 1);

        // Linear interpolation. Take a current centre of 100, a next centre of 300, a width of 40
        // and an offset of 0.25: left is 80 + (280 - 80) * 0.25 = 130 and right is 120 + (320 -
        // 120) * 0.25 = 170.
        float left = left(current) + (left(next) - left(current)) * mPositionOffset;
        float right = right(current) + (right(next) - right(current)) * mPositionOffset;

        // Aligns the drawable to the bottom, with its top at the view height minus
        // mDrawableHeight. Coordinates are truncated to int.
        mIndicatorDrawable.setBounds((int) left, (int) (getHeight() - mDrawableHeight), (int) right, getHeight());
        mIndicatorDrawable.draw(canvas);
    }

    private PositionData positionAt(int index) {
        // Clamps the index into range. On the last tab, "next" is the same tab, so the offset has
        // no effect.
        return mPositionDataList.get(Math.max(0, Math.min(index, mPositionDataList.size() - 1)));
    }

    private float left(PositionData data) {
        // The title's centre minus half the drawable width. The title's own width does not affect
        // the indicator.
        return (data.mLeft + data.mRight) / 2f - mDrawableWidth / 2f;
    }

    private float right(PositionData data) {
        return (data.mLeft + data.mRight) / 2f + mDrawableWidth / 2f;
    }
}
