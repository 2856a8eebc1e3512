/*
 * Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry here serves:
 * replaces its CommonNavigator. Own code written from the app's callers, not from the library.
 *
 * The API the app's own indicator and title views (ui.views.CommonPagerIndicator,
 * ui.views.ScaleTransitionPagerTitleView) build on, all under
 * net.lucode.hackware.magicindicator.buildins.commonnavigator:
 *   abs.IPagerIndicator {
 *       void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
 *       void onPageSelected(int position);
 *       void onPageScrollStateChanged(int state);
 *       void onPositionDataProvide(List<PositionData> dataList); }
 *   abs.IPagerTitleView {
 *       void onSelected(int index, int totalCount);
 *       void onDeselected(int index, int totalCount);
 *       void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);
 *       void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight); }
 *   abs.CommonNavigatorAdapter { abstract int getCount();
 *       abstract IPagerTitleView getTitleView(Context context, int index);
 *       abstract IPagerIndicator getIndicator(Context context); }
 *   model.PositionData { public int mLeft, mTop, mRight, mBottom,
 *       mContentLeft, mContentTop, mContentRight, mContentBottom;
 *       int width(); int height(); int horizontalCenter(); }
 *   titles.SimplePagerTitleView extends TextView implements IPagerTitleView {
 *       SimplePagerTitleView(Context); protected int mNormalColor, mSelectedColor;
 *       setNormalColor/getNormalColor, setSelectedColor/getSelectedColor;
 *       onSelected -> selected colour, onDeselected -> normal colour, onEnter/onLeave empty }
 * How this navigator drives them:
 *   - titles sit in a horizontal row (wrap_content wide, full height) inside a HorizontalScrollView;
 *     the indicator View is laid over the whole row (match_parent), behind the titles;
 *   - after every layout of the row: indicator.onPositionDataProvide(one PositionData per title,
 *     in the indicator's coordinates; content = the text bounds), then, when the pager is idle,
 *     the current page is re-applied as below with offset 0;
 *   - onPageSelected(p): title p onSelected, the others onDeselected, indicator.onPageSelected(p),
 *     the strip scrolls title p to the middle;
 *   - onPageScrolled(p, offset, px): indicator.onPageScrolled(p, offset, px); with offset 0 title p
 *     gets onEnter(.., 1f, ..) and the others onLeave(.., 1f, ..); otherwise title p gets
 *     onLeave(.., offset, ..), title p + 1 onEnter(.., offset, ..) and the others onLeave(.., 1f, ..);
 *   - onPageScrollStateChanged(s): indicator.onPageScrollStateChanged(s).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontally scrolling row of titles with an indicator, following a pager (see above).
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {

    private CommonNavigatorAdapter mAdapter;
    private boolean mAttached;
    private int mRightPadding;

    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private IPagerIndicator mIndicator;
    private List<PositionData> mPositions = new ArrayList<>();

    private int mCurrentIndex;
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;
    private float mLastScrollSum;

    public CommonNavigator(Context context) {
        super(context);
    }

    /** Extra space after the last title, in pixels. */
    public void setRightPadding(int rightPadding) {
        mRightPadding = rightPadding;
        if (mTitleContainer != null) {
            mTitleContainer.setPadding(0, 0, rightPadding, 0);
        }
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        if (mAttached) {
            build();
        }
    }

    @Override
    public void onAttachToContainer() {
        mAttached = true;
        build();
    }

    @Override
    public void onDetachFromContainer() {
        mAttached = false;
    }

    private void build() {
        removeAllViews();
        mPositions = new ArrayList<>();
        Context context = getContext();

        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        FrameLayout layer = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTitleContainer.setPadding(0, 0, mRightPadding, 0);

        int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = mAdapter.getTitleView(context, i);
            if (title instanceof View) {
                mTitleContainer.addView((View) title, new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        }
        mIndicator = mAdapter == null ? null : mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            layer.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        layer.addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mScrollView.addView(layer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mTitleContainer.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> onTitlesLaidOut());

        if (mCurrentIndex >= count) {
            mCurrentIndex = Math.max(0, count - 1);
        }
        mLastScrollSum = mCurrentIndex;
        if (count > 0) {
            selectTitles(mCurrentIndex);
            scrollTitles(mCurrentIndex, 0f);
        }
    }

    private void onTitlesLaidOut() {
        List<PositionData> positions = new ArrayList<>();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View view = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = view.getLeft();
            data.mTop = view.getTop();
            data.mRight = view.getRight();
            data.mBottom = view.getBottom();
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                Paint.FontMetrics metrics = textView.getPaint().getFontMetrics();
                int textWidth = (int) textView.getPaint().measureText(textView.getText().toString());
                int textHeight = (int) (metrics.descent - metrics.ascent);
                data.mContentLeft = data.mLeft + (data.width() - textWidth) / 2;
                data.mContentRight = data.mContentLeft + textWidth;
                data.mContentTop = data.mTop + (data.height() - textHeight) / 2;
                data.mContentBottom = data.mContentTop + textHeight;
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            positions.add(data);
        }
        mPositions = positions;
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(positions);
        }
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE && !positions.isEmpty()) {
            onPageSelected(mCurrentIndex);
            onPageScrolled(mCurrentIndex, 0f, 0);
        }
    }

    private int titleCount() {
        return mTitleContainer == null ? 0 : mTitleContainer.getChildCount();
    }

    private IPagerTitleView title(int index) {
        return (IPagerTitleView) mTitleContainer.getChildAt(index);
    }

    private void selectTitles(int position) {
        int count = titleCount();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                title(i).onSelected(i, count);
            } else {
                title(i).onDeselected(i, count);
            }
        }
    }

    private void scrollTitles(int position, float positionOffset) {
        int count = titleCount();
        float sum = position + positionOffset;
        boolean leftToRight = sum >= mLastScrollSum;
        mLastScrollSum = sum;
        for (int i = 0; i < count; i++) {
            if (i == position) {
                if (positionOffset == 0f) {
                    title(i).onEnter(i, count, 1f, leftToRight);
                } else {
                    title(i).onLeave(i, count, positionOffset, leftToRight);
                }
            } else if (i == position + 1 && positionOffset > 0f) {
                title(i).onEnter(i, count, positionOffset, leftToRight);
            } else {
                title(i).onLeave(i, count, 1f, leftToRight);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        if (position >= 0 && position < titleCount()) {
            scrollTitles(position, positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        selectTitles(position);
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        if (mScrollView != null && position >= 0 && position < mPositions.size()) {
            int center = mPositions.get(position).horizontalCenter();
            mScrollView.smoothScrollTo(center - mScrollView.getWidth() / 2, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mScrollState = state;
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }
}
