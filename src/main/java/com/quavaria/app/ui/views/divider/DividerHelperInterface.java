package com.quavaria.app.ui.views.divider;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 分割线辅助类
 */

public interface DividerHelperInterface {

    /**
     * 是否绘制这一行的上下左右的分割线
     * @param position
     * @return
     */
    boolean showThisLine(int position);

    /**
     *  是否绘制顶部分割线
     * @return
     */
    boolean showTop();

    /**
     *  是否绘制底部分割线
     * @return
     */
    boolean showBottom();

    /**
     *  获取该行的分割线资源
     * @param position
     * @param parent
     * @return
     */
    Drawable getDivider(int position, RecyclerView parent);

    /**
     * 获取上下分割线的高度
     * @param position
     * @param parent
     * @return
     */
    int getDividerHeight(int position, RecyclerView parent);

    /**
     * 获取左右分割线的宽度
     * @param position
     * @param parent
     * @return
     */
    int getDividerWidth(int position, RecyclerView parent);

    /**
     * 绘制顶部分割线
     * @param position
     * @param c
     * @param parent
     * @param view
     */
    void drawTop(int position, Canvas c, RecyclerView parent, View view);

    /**
     *绘制底部分割线
     * @param position
     * @param c
     * @param parent
     * @param view
     */
    void drawBottom(int position, Canvas c, RecyclerView parent, View view);

    /**
     * 绘制左侧分割线
     * @param position
     * @param c
     * @param parent
     * @param view
     */
    void drawLeft(int position, Canvas c, RecyclerView parent, View view);

    /**
     * 绘制右侧分割线
     * @param position
     * @param c
     * @param parent
     * @param view
     */
    void drawRight(int position, Canvas c, RecyclerView parent, View view);
}
