/*
 * Holds how dividers look and paints them on a RecyclerView canvas: one drawable, or without one
 * only a fixed height and width for spacing, plus flags for a divider before the first item and
 * after the last. SimpleItemDecoration reads showThisLine, showTop, showBottom and the size
 * getters to reserve space, then calls one draw method per child. Each draw method fetches the
 * drawable, builds a Rect with the matching bounds helper and paints it. Sizes come from the
 * drawable's intrinsic size when one is set, so setDividerHeight and setDividerWidth matter only
 * while no drawable is set.
 */
package com.quavaria.app.ui.views.divider;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/*
 * 默认分割线辅助类
 */

public class DividerHelper implements DividerHelperInterface {

    /**
     * Both flags start false, so by default no divider goes before the first item or after the
     * last; callers read them through showTop() and showBottom().
     */
    private boolean showTop=false;
    private boolean showBottom=false;
    /**
     * Fallback sizes in pixels, used by getDividerHeight and getDividerWidth only while no divider
     * drawable is set; with both at 0 and no drawable, no space is reserved.
     */
    private int dividerHeight=0;
    private int dividerWidth=0;
    /**
     * Drawn in place of the regular divider under the last item, and only when showBottom is on;
     * its strip is still sized by the regular divider's height, because boundsBottom asks
     * getDividerHeight.
     */
    private Drawable customBottomDrawable;

    public  DividerHelper(){}

    public void setShowBottom(boolean show){
        this.showBottom=show;
    }
    public void setShowTop(boolean show){
        this.showTop=show;
    }
    public void setDividerDrawable(Drawable dividerDrawable) {
        this.dividerDrawable = dividerDrawable;
    }

    public void setDividerHeight(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
    }

    public boolean showTop(){
        return showTop;
    }

    public boolean showBottom(){
        return showBottom;
    }

    public void setCustomBottomDrawable(Drawable drawable){
        this.customBottomDrawable=drawable;
    }

    /**
     * The same drawable is returned for every position; null means space is reserved but nothing
     * is painted.
     */
    private Drawable dividerDrawable;


    /**
     * Keeps the lines of every position; subclasses override this to hide dividers for chosen
     * positions.
     */
    @Override
    public boolean showThisLine(int position) {
        return true;
    }

    @Override
    public Drawable getDivider(int position, RecyclerView parent) {
        return dividerDrawable;
    }

    @Override
    public int getDividerHeight(int position, RecyclerView parent) {
        // Example: a drawable with intrinsic height 2 gives 2 even after setDividerHeight(10);
        // with no drawable it gives 10, which leaves a blank 10-pixel gap because the draw methods
        // return early on null.
        return getDivider(position, parent) == null ? dividerHeight : getDivider(position, parent).getIntrinsicHeight();
    }

    @Override
    public int getDividerWidth(int position, RecyclerView parent) {
        return getDivider(position, parent) == null ? dividerWidth : getDivider(position, parent).getIntrinsicWidth();
    }

    @Override
    public void drawTop(int position, Canvas c, RecyclerView parent, View view) {
        Drawable dr = getDivider(position, parent);
        if (dr == null) {
            return;
        }
        dr.setBounds(boundsTop(position, parent, view));
        dr.draw(c);
    }

    @Override
    public void drawBottom(int position,Canvas c, RecyclerView parent, View view) {

        // A negative position, such as the -1 a RecyclerView reports for a child being removed,
        // draws nothing.
        if (position < 0) {
            return;
        }
        int count = parent.getAdapter().getItemCount();
        Drawable dr;
        // For the last item nothing is drawn unless showBottom is on, and then
        // customBottomDrawable wins over the regular one; every other position uses getDivider.
        // Example: with 5 items, position 4 and showBottom off give no line, while position 3
        // always gets the regular divider. The adapter is read directly, so the parent must have
        // one.
        if (position ==(count - 1)) {
            if(!showBottom){
                dr=null;
            }else{
                dr=customBottomDrawable!=null?customBottomDrawable:getDivider(position, parent);
            }
        }else{
            dr=getDivider(position, parent);
        }

        if (dr == null) {
            return;
        }
        dr.setBounds(boundsBottom(position, parent, view));
        dr.draw(c);
    }

    @Override
    public void drawLeft(int position,Canvas c, RecyclerView parent, View view) {
        Drawable dr = getDivider(position, parent);
        if (dr == null) {
            return;
        }
        dr.setBounds(boundsLeft(position, parent, view));
        dr.draw(c);
    }

    @Override
    public void drawRight(int position,Canvas c, RecyclerView parent, View view) {
        Drawable dr = getDivider(position, parent);
        if (dr == null) {
            return;
        }
        dr.setBounds(boundsRight(position, parent, view));
        dr.draw(c);
    }

    /**
     * Get bottom divider bounds. Always full width of recycler view
     *
     * @param parent
     * @param view
     * @return
     */
    private Rect boundsBottom(int position,RecyclerView parent, View view) {
        Rect bounds = new Rect(0, 0, 0, 0);
        // Adding the child's translation keeps the strip attached to the child while it is moved,
        // as in item animations.
        final int left = (int) ViewCompat.getTranslationX(view);
        final int top = (int) ViewCompat.getTranslationY(view);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        final int height = getDividerHeight(position, parent);

        bounds.left = parent.getPaddingLeft() + left;
        bounds.right = parent.getWidth() - parent.getPaddingRight() + left;
        // Example: view bottom 200, bottomMargin 4, translationY 10 and height 2 give top 214 and
        // bottom 216; with paddingLeft 16, width 1080, paddingRight 16 and no translationX the
        // strip spans 16 to 1064.
        bounds.top = view.getBottom() + params.bottomMargin + top;
        bounds.bottom = bounds.top + height;
        return bounds;
    }

    /**
     * Get top divider bounds. Always full width of recycler view
     *
     * @param parent
     * @param view
     * @return
     */
    private Rect boundsTop(int position,RecyclerView parent, View view) {
        Rect bounds = new Rect(0, 0, 0, 0);
        final int left = (int) ViewCompat.getTranslationX(view);
        final int top = (int) ViewCompat.getTranslationY(view);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        final int height = getDividerHeight(position, parent);

        bounds.left = parent.getPaddingLeft() + left;
        bounds.right = parent.getWidth() - parent.getPaddingRight() + left;
        // Placed just above the view's top margin, height pixels tall, moved along with the view.
        bounds.top =view.getTop() - params.topMargin + top - height;
        bounds.bottom = bounds.top + height;
        return bounds;
    }

    /**
     * Get left divider bounds. Always use child view top and bottom values
     *
     * @param parent
     * @param view
     * @return
     */
    private Rect boundsLeft(int position,RecyclerView parent, View view) {
        Rect bounds = new Rect(0, 0, 0, 0);
        final int left = (int) ViewCompat.getTranslationX(view);
        final int top = (int) ViewCompat.getTranslationY(view);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        final int width = getDividerWidth(position, parent);

        // The strip ends at the child's left edge and reaches width pixels plus the left margin
        // further left. Example: left 100, width 3, leftMargin 4 and no translation give 93 to
        // 100. Vertically it spans the child's top and bottom, pulled in by the parent's vertical
        // padding.
        bounds.left = view.getLeft() + left - width - params.leftMargin;
        bounds.right = view.getLeft() + left;
        bounds.top = view.getTop() + top + parent.getPaddingTop();
        bounds.bottom = view.getBottom() + top - parent.getPaddingBottom();
        return bounds;
    }

    /**
     * Get right divider bounds. Always use child view top and bottom values
     *
     * @param parent
     * @param view
     * @return
     */
    private Rect boundsRight(int position,RecyclerView parent, View view) {
        Rect bounds = new Rect(0, 0, 0, 0);
        final int left = (int) ViewCompat.getTranslationX(view);
        final int top = (int) ViewCompat.getTranslationY(view);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
        final int width = getDividerWidth(position, parent);

        // Starts past the right margin and is width pixels wide. Example: right 300, rightMargin
        // 8, no translation and width 3 give 308 to 311.
        bounds.left = view.getRight() + left + params.rightMargin;
        bounds.right = view.getRight() + left + params.rightMargin + width;
        bounds.top = view.getTop() + top + parent.getPaddingTop();
        bounds.bottom = view.getBottom() + top - parent.getPaddingBottom();
        return bounds;
    }
}
