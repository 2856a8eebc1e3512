/*
 * Connects a DividerHelperInterface to a RecyclerView: getItemOffsets reserves space around each
 * shown item, and onDraw asks the helper to paint into that space beneath the children. Both
 * passes follow the same rules, so offsets and painted strips stay in step. A leading divider
 * appears only before position 0 with showTop on, and a trailing one after every item but the
 * last, which gets one only with showBottom on. In horizontal lists the top and bottom rules map
 * to left and right, and orientation comes from the layout manager.
 */
package com.quavaria.app.ui.views.divider;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 分割线显示类（支持横向，垂直方向分割线）
 */
public class SimpleItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Supplies every rule, size and drawing call for both passes.
     */
    DividerHelperInterface dividerHelper;

    public SimpleItemDecoration(DividerHelperInterface dividerHelper) {
        this.dividerHelper = dividerHelper;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Views with no adapter position, such as ones being removed, get no offset at all.
        if( parent.getChildAdapterPosition(view)==RecyclerView.NO_POSITION){
            return;
        }
        final int itemPosition =  parent.getChildAdapterPosition(view);
        final int itemCount = parent.getAdapter()==null?0: parent.getAdapter().getItemCount();

        if(!dividerHelper.showThisLine(itemPosition)){
            return;
        }

        if (getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            if (dividerHelper.showTop() && itemPosition == 0) {
                outRect.top = dividerHelper.getDividerHeight(itemPosition, parent);
            }
            // Example with 5 items: positions 0 to 3 always get a bottom offset, and position 4
            // gets one only with showBottom on.
            if( (itemPosition == itemCount - 1 && dividerHelper.showBottom()) || itemPosition < itemCount - 1) {
                outRect.bottom = dividerHelper.getDividerHeight(itemPosition, parent);
            }
        } else {//如果为Horizontal时
            if (dividerHelper.showTop() && itemPosition == 0) {
                outRect.left = dividerHelper.getDividerWidth(itemPosition, parent);
            }
            if((itemPosition == itemCount - 1 && dividerHelper.showBottom()) || itemPosition < itemCount - 1) {
                outRect.right = dividerHelper.getDividerWidth(itemPosition, parent);
            }
        }

    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if ( parent.getAdapter() == null) {
            return;
        }

        int orientation= getOrientation(parent);
        int childCount= parent.getChildCount();
        int itemPosition;

        // Only attached children are visited. Unlike getItemOffsets, a child at position -1 is not
        // skipped here: with count above 0 it passes -1 < count - 1, and in a vertical list it
        // reaches drawBottom, which in DividerHelper returns early for negative positions.
        for (int i = 0; i < childCount; i++) {
          View view=parent.getChildAt(i);
          itemPosition= parent.getChildAdapterPosition(view);
            if(!dividerHelper.showThisLine(itemPosition)){
                continue;
            }

          if(itemPosition ==0 && dividerHelper.showTop()){
              if(orientation == LinearLayoutManager.VERTICAL){
                  dividerHelper.drawTop(itemPosition,c,parent,view);
              }else{
                  dividerHelper.drawLeft(itemPosition,c,parent,view);
              }
          }

            int count = parent.getAdapter().getItemCount();
            if((itemPosition == (count - 1) && dividerHelper.showBottom()) || itemPosition < count - 1) {
                if(orientation == LinearLayoutManager.VERTICAL){
                    dividerHelper.drawBottom(itemPosition,c,parent,view);
                }else{
                    dividerHelper.drawRight(itemPosition,c,parent,view);
                }
            }

        }
    }

    /**
     * Returns LinearLayoutManager.VERTICAL or HORIZONTAL. A manager that is not a
     * LinearLayoutManager, such as StaggeredGridLayoutManager, throws IllegalStateException during
     * layout, because getItemOffsets calls this for each item.
     */
    private int getOrientation(RecyclerView recyclerView){
        if(recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            return linearLayoutManager.getOrientation();
        }else if( recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            return gridLayoutManager.getOrientation();
        }else{
            throw new IllegalStateException(
                    "DividerItemDecoration can only be used with a LinearLayoutManager.");
        }
    }

}
