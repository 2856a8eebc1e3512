/*
 * Wraps a horizontal RecyclerView in a FrameLayout, snaps it one page at a time and draws page
 * dots over it. mCurrentIndex is the shared state: the auto-play Runnable advances it and
 * smooth-scrolls to it, the scroll listener resets it to the page a swipe settled on, and
 * dispatchDraw reads it to pick the highlighted dot. Scheduling goes through restartAutoPlay,
 * which removes any pending task before posting, so setters, touch release and attaching keep at
 * most one turn pending. Touch-down and detaching only remove the task.
 */
package com.quavaria.app.ui.views.Banner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Horizontal banner: a RecyclerView showing one page at a time, snapping to pages, turning to the
 * next page every autoPlayDuration ms (back to the first after the last), with page dots at the
 * bottom. The adapter is set as it is, so click listeners on the inner RecyclerView see real data
 * positions.
 */
public class BannerLayout extends FrameLayout {
    private final RecyclerView mRecyclerView;
    private final LinearLayoutManager mLayoutManager;
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Kept so that setClickListener can remove the previous listener before adding the next one.
     */
    private RecyclerView.OnItemTouchListener mClickListener;
    /**
     * Milliseconds between turns. It is also the first delay after every restart, including after
     * a touch is released.
     */
    private int mAutoPlayDuration = 4000;
    /**
     * False until setAutoPlaying(true), so a new banner does not turn pages by itself.
     */
    private boolean mAutoPlaying;
    /**
     * Index of the highlighted page. setAdapter resets it to 0.
     */
    private int mCurrentIndex;

    /**
     * Advances one page with wrap-around: with 3 pages, index 2 becomes (2 + 1) % 3 = 0, so after
     * the last page the banner smooth-scrolls back to the first. With 0 or 1 page it only
     * reschedules itself.
     */
    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = getItemCount();
            if (count > 1) {
                mCurrentIndex = (mCurrentIndex + 1) % count;
                mRecyclerView.smoothScrollToPosition(mCurrentIndex);
                invalidate();
            }
            // Reposts itself whether or not it turned a page. Stopping is left to removeCallbacks
            // in restartAutoPlay, dispatchTouchEvent and onDetachedFromWindow.
            postDelayed(this, mAutoPlayDuration);
        }
    };

    public BannerLayout(Context context) {
        this(context, null);
    }

    public BannerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Makes a drag or fling settle on one whole page, which the idle check below relies on
        // when it looks for a completely visible item.
        new PagerSnapHelper().attachToRecyclerView(mRecyclerView);
        // After a swipe settles, the dots follow the page the user chose.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // NO_POSITION means no page is fully visible, for example with no items; the
                    // index is then left as it was.
                    int position = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        mCurrentIndex = position;
                        invalidate();
                    }
                }
            }
        });
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces the pages and starts again from the first one.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
        // Resets the index and jumps to 0 without animating, so the dots and the page agree for
        // the new data.
        mCurrentIndex = 0;
        mRecyclerView.scrollToPosition(0);
        // Restarting gives the first page a full duration before the first turn.
        restartAutoPlay();
        invalidate();
    }

    public void setAutoPlayDuration(int duration) {
        mAutoPlayDuration = duration;
        restartAutoPlay();
    }

    public void setAutoPlaying(boolean autoPlaying) {
        mAutoPlaying = autoPlaying;
        restartAutoPlay();
    }

    /**
     * Puts the listener on the inner RecyclerView, replacing the one set before.
     */
    public void setClickListener(RecyclerView.OnItemTouchListener listener) {
        if (mClickListener != null) {
            mRecyclerView.removeOnItemTouchListener(mClickListener);
        }
        mClickListener = listener;
        mRecyclerView.addOnItemTouchListener(listener);
    }

    /**
     * Returns 0 while no adapter is set, which disables both turning and the dots.
     */
    private int getItemCount() {
        return mRecyclerView.getAdapter() == null ? 0 : mRecyclerView.getAdapter().getItemCount();
    }

    /**
     * Removes the task first, so repeated calls never leave two tasks pending.
     */
    private void restartAutoPlay() {
        removeCallbacks(mAutoPlayTask);
        if (mAutoPlaying) {
            postDelayed(mAutoPlayTask, mAutoPlayDuration);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // No automatic turning while the user holds the banner.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mAutoPlayTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Up or cancel restarts the whole delay, so the next turn comes a full duration after
            // release.
            restartAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending task before calling super, so no turn stays queued once the view
        // leaves the window.
        removeCallbacks(mAutoPlayTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Draws the dots after the children, so they sit on top of the pages.
        super.dispatchDraw(canvas);
        int count = getItemCount();
        // A single page gets no dots.
        if (count < 2) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in dp: a dot radius of 3 and 10 between dot centres.
        float radius = 3 * density;
        float gap = 10 * density;
        // Centres the row. With 4 dots at density 2 the gap is 20 px, so the first dot is at
        // (width - 60) / 2 and the last at (width + 60) / 2.
        float x = (getWidth() - gap * (count - 1)) / 2f;
        // Places the dot centres 8 dp above the bottom edge.
        float y = getHeight() - 8 * density;
        for (int i = 0; i < count; i++) {
            // The current dot is opaque white; the others use the same white with a lower alpha.
            mDotPaint.setColor(i == mCurrentIndex ? 0xFFFFFFFF : 0x80FFFFFF);
            canvas.drawCircle(x + gap * i, y, radius, mDotPaint);
        }
    }
}
