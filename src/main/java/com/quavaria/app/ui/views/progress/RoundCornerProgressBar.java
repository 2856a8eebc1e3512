package com.quavaria.app.ui.views.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.quavaria.app.R;

/**
 * Horizontal bar with fully rounded ends. Progress is a percentage, 0-100: the share of the
 * coupons still remaining in the goods rows.
 */
public class RoundCornerProgressBar extends View {
    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mProgress;

    public RoundCornerProgressBar(Context context) {
        this(context, null);
    }

    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBgPaint.setColor(ContextCompat.getColor(context, R.color.home_progress_bg));
        mProgressPaint.setColor(ContextCompat.getColor(context, R.color.theme_red));
    }

    public void setProgress(float progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float radius = (bottom - top) / 2f;

        mRect.set(left, top, right, bottom);
        canvas.drawRoundRect(mRect, radius, radius, mBgPaint);
        if (mProgress > 0) {
            // Never narrower than the bar is high, so a small value still shows a round dot.
            mRect.right = Math.min(right, Math.max(left + (right - left) * mProgress / 100f, left + radius * 2));
            canvas.drawRoundRect(mRect, radius, radius, mProgressPaint);
        }
    }
}
