/*
 * Abstract base for a product list screen with a search button in the toolbar, a vertical
 * RecyclerView backed by a FenleiListAdapter, and a row of four sort tabs; subclasses do all data
 * loading. doInitDelay calls initModelParams first, then wires the toolbar and list, and last
 * calls onRefresh for the first load, while reaching the list's end calls onNext. A tab click
 * updates the selected tab, resets the sort arrows, calls the matching on...Click hook and then
 * onRefresh. Subclasses fill mAdapter and can show a direction arrow with setOrderType.
 */
package com.quavaria.app.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeffrey.commontoolbar.CommonToolbar;
import com.quavaria.app.R;
import com.quavaria.app.base.AppBaseActivity;
import com.quavaria.app.common.DividerUtil;
import com.quavaria.app.common.JumpHelper;
import com.quavaria.app.ui.adapter.FenleiListAdapter;

import java.util.ArrayList;

public abstract class GoodsListActivity extends AppBaseActivity {
    /**
     * Created with no rows in doInitDelay; subclasses supply its data, and row clicks read the
     * tapped item from its data list.
     */
    FenleiListAdapter mAdapter;
    @BindView(R.id.toolbar_menu)
    CommonToolbar mToolbar;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.tv_zhonghe)
    TextView tvZhonghe;
    @BindView(R.id.tv_xiaoliang)
    TextView tvXiaoliang;
    @BindView(R.id.iv_xiaoliang)
    ImageView ivXiaoliang;
    @BindView(R.id.tv_juane)
    TextView tvJuane;
    @BindView(R.id.iv_juane)
    ImageView ivJuane;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_price)
    ImageView ivPrice;


    @Override
    protected int layoutID() {
        return R.layout.activity_fenlei_list;
    }

    @Override
    public void doInitDelay() {
        // Runs before any view is wired, so subclass state is ready by the onRefresh call at the
        // end of this method.
        initModelParams();
        //设置右侧menu
        ArrayList<CommonToolbar.RightMenu> rightMenu = new ArrayList<>();
        rightMenu.add(new CommonToolbar.ImageRightMenu(2, R.drawable.fenlei_search_icon));
        mToolbar.setRightMenu(rightMenu);
        // The toolbar has one menu item, so the listener ignores which item was tapped and always
        // opens SearchActivity.
        mToolbar.setOnMenuClickListener((pos, rightItem) -> JumpHelper.get().to(SearchActivity.class));

        //设置recyclerview
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new FenleiListAdapter(null);
        mRv.setAdapter(mAdapter);
        mRv.addItemDecoration(DividerUtil.drawableDivider(getSelf(), R.drawable.shape_divider_white_13, false, false));
        mRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The row object is handed to GoodsDetailActivity as a Parcelable, so the
                // adapter's items must implement Parcelable or this cast throws
                // ClassCastException.
                JumpHelper.get().to(GoodsDetailActivity.class, (Parcelable) adapter.getData().get(i));
            }
        });
        // Passing mRv lets the adapter notice when the list is scrolled to its end; onNext is then
        // expected to append the next page.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                onNext();
            }
        }, mRv);

        // The first tab starts selected, matching what a click on it sets, before the first load.
        tvZhonghe.setSelected(true);

        onRefresh();
    }

    @OnClick({R.id.tv_zhonghe, R.id.rl_xiaoliang, R.id.rl_juane, R.id.rl_price})
    public void onClick(View view) {
        // The first tab is always made the only selected one; the other three move the selection
        // only if they were not already selected, so a repeated tap keeps the state and still runs
        // its hook.
        switch (view.getId()) {
            case R.id.tv_zhonghe:
                tvZhonghe.setSelected(true);
                tvXiaoliang.setSelected(false);
                tvJuane.setSelected(false);
                tvPrice.setSelected(false);
                // resetOrderType runs before each hook, so an arrow the hook sets through
                // setOrderType is not overwritten.
                resetOrderType();
                onZhongheClick();
                break;
            case R.id.rl_xiaoliang:
                resetOrderType();
                if (!tvXiaoliang.isSelected()) {
                    tvZhonghe.setSelected(false);
                    tvXiaoliang.setSelected(true);
                    tvJuane.setSelected(false);
                    tvPrice.setSelected(false);
                }
                onXiaoliangClick();
                break;
            case R.id.rl_juane:
                resetOrderType();
                if (!tvJuane.isSelected()) {
                    tvZhonghe.setSelected(false);
                    tvXiaoliang.setSelected(false);
                    tvJuane.setSelected(true);
                    tvPrice.setSelected(false);
                }
                onJuaneClick();
                break;
            case R.id.rl_price:
                resetOrderType();
                if (!tvPrice.isSelected()) {
                    tvZhonghe.setSelected(false);
                    tvXiaoliang.setSelected(false);
                    tvJuane.setSelected(false);
                    tvPrice.setSelected(true);
                }
                onPriceClick();
                break;
        }
        // Every click, including one on the tab that is already selected, ends in a reload.
        onRefresh();
    }

    /**
     * Puts the neutral sort icon back on all three arrow images; the first tab has no arrow image.
     */
    private void resetOrderType() {
        Drawable orderDrawable = ActivityCompat.getDrawable(getSelf(), R.drawable.sort_icon);
        ivXiaoliang.setImageDrawable(orderDrawable);
        ivJuane.setImageDrawable(orderDrawable);
        ivPrice.setImageDrawable(orderDrawable);
    }

    /**
     * An orderType of 1 shows the down arrow on iv; any other value, such as 0 or 2, shows the up
     * arrow.
     */
    protected void setOrderType(int orderType, ImageView iv) {
        Drawable orderupDrawable=ActivityCompat.getDrawable(getSelf(), R.drawable.sort_up_icon);
        Drawable orderdownDrawable=ActivityCompat.getDrawable(getSelf(), R.drawable.sort_down_icon);
        if (orderType==1) {
            iv.setImageDrawable(orderdownDrawable);
        }else{
            iv.setImageDrawable(orderupDrawable );
        }
    }

    protected abstract void initModelParams();

    /**
     * Called by the adapter's load-more listener when the list reaches its end.
     */
    protected abstract void onNext();

    protected abstract void onZhongheClick();

    protected abstract void onXiaoliangClick();

    protected abstract void onJuaneClick();

    protected abstract void onPriceClick();

    /**
     * Called once at the end of doInitDelay and again after every sort tab click.
     */
    protected abstract void onRefresh();

}
