/*
 * Shows a scrolling list of goods for one category passed in the launching intent, with a toolbar
 * search button and a row of sort tabs. doInitDelay reads the category, gives its id to a
 * FenleiModel, and wires the toolbar, the list, item clicks and load-more. It then marks the first
 * tab selected and calls refresh. Each tab click sets the sort field and direction on the model,
 * updates tab selection and arrow icons, then calls refresh, whose result replaces the list;
 * load-more results from the model's next() are appended instead. Every request runs on the io
 * scheduler, is delivered on the main thread and is bound to the activity lifecycle.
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
import com.quavaria.app.bean.BaseNetResp;
import com.quavaria.app.bean.GoodsListItemResp;
import com.quavaria.app.bean.home.HomeCategory;
import com.quavaria.app.common.DividerUtil;
import com.quavaria.app.common.JumpHelper;
import com.quavaria.app.dao.FenleiModel;
import com.quavaria.app.net.ZqDefaultObserver;
import com.quavaria.app.ui.adapter.FenleiListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class FenleiListActivity extends AppBaseActivity {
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
    /**
     * The model holds the category id and the current sort field and direction; the adapter holds
     * the goods loaded so far.
     */
    FenleiListAdapter mAdapter;
    FenleiModel mModel;
    HomeCategory mParams;

    @Override
    protected int layoutID() {
        return R.layout.activity_fenlei_list;
    }

    @Override
    public void doInitDelay() {
        // mParams supplies both the category id for the model and the toolbar title below.
        if (getIntent() != null)
            mParams = getIntent().getParcelableExtra("parcelable");

        mModel = new FenleiModel();
        // The id must be on the model before the refresh() call at the end of this method sends
        // the first request.
        mModel.setCateId(mParams.getId());

        ArrayList<CommonToolbar.RightMenu> rightMenu = new ArrayList<>();
        rightMenu.add(new CommonToolbar.ImageRightMenu(2, R.drawable.fenlei_search_icon));
        mToolbar.setRightMenu(rightMenu);
        // The listener ignores pos, so a tap on any right menu item opens the search screen.
        mToolbar.setOnMenuClickListener((pos, view) -> {
            JumpHelper.get().to(SearchActivity.class);
        });
        mToolbar.setTitle(mParams.getName());

        mRv.setLayoutManager(new LinearLayoutManager(this));
        // The list starts empty, and refresh() fills it.
        mAdapter = new FenleiListAdapter(null);
        mRv.setAdapter(mAdapter);
        mRv.addItemDecoration(DividerUtil.drawableDivider(getSelf(), R.drawable.shape_divider_white_13, false, false));
        mRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are cast to Parcelable to be handed to the detail screen, so each item in
                // the adapter's data must implement it.
                JumpHelper.get().to(GoodsDetailActivity.class, (Parcelable) adapter.getData().get(position));
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mModel
                        .next()
                        .compose(getSelf().bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ZqDefaultObserver<BaseNetResp<GoodsListItemResp>>() {
                            @Override
                            public void onSuccessNext(BaseNetResp<GoodsListItemResp> baseResp) {

                                mAdapter.addData(baseResp.getData().getLists());
                                // Paging stops once the adapter holds at least the reported total.
                                // For example, with a total of 45 and pages of 20, after two pages
                                // 40 < 45 gives loadMoreComplete, and after a third 60 >= 45 gives
                                // loadMoreEnd.
                                if (baseResp.getData().getTotal() <= mAdapter.getData().size())
                                    mAdapter.loadMoreEnd();
                                else
                                    mAdapter.loadMoreComplete();
                            }
                        });
            }
        }, mRv);

        // The default tab is shown selected before the first load.
        tvZhonghe.setSelected(true);
        refresh();
    }

    /**
     * Tapping the sort tab that is already selected calls toggleOrderType on the model. Tapping a
     * different tab selects only that one and starts it at ORDER_TYPE_DOWN. For example, on two
     * taps on price, the first selects price, sets DOWN and shows the down arrow; the second finds
     * tvPrice selected and toggles, showing the up arrow once the model no longer reports DOWN.
     */
    @OnClick({R.id.tv_zhonghe, R.id.rl_xiaoliang, R.id.rl_juane, R.id.rl_price})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rl_juane) {
            mModel.setNewOrderBy(FenleiModel.ORDER_BY_COUPON);
            // All three arrows go back to neutral first, so only the tab just tapped shows a
            // direction.
            resetOrderType();
            if (tvJuane.isSelected()) {
                mModel.toggleOrderType();
            } else {
                tvZhonghe.setSelected(false);
                tvXiaoliang.setSelected(false);
                tvJuane.setSelected(true);
                tvPrice.setSelected(false);

                mModel.setNewOrderType(FenleiModel.ORDER_TYPE_DOWN);
            }
            setOrderType(mModel.getOrdertype(), ivJuane);
        } else if (id == R.id.rl_price) {
            mModel.setNewOrderBy(FenleiModel.ORDER_BY_PRICE);
            resetOrderType();
            if (tvPrice.isSelected()) {
                mModel.toggleOrderType();
            } else {
                tvZhonghe.setSelected(false);
                tvXiaoliang.setSelected(false);
                tvJuane.setSelected(false);

                tvPrice.setSelected(true);

                mModel.setNewOrderType(FenleiModel.ORDER_TYPE_DOWN);
            }
            setOrderType(mModel.getOrdertype(), ivPrice);
        } else if (id == R.id.rl_xiaoliang) {
            mModel.setNewOrderBy(FenleiModel.ORDER_BY_VOLUME);
            resetOrderType();
            if (tvXiaoliang.isSelected()) {
                mModel.toggleOrderType();
            } else {
                tvZhonghe.setSelected(false);
                tvXiaoliang.setSelected(true);
                tvJuane.setSelected(false);
                tvPrice.setSelected(false);

                mModel.setNewOrderType(FenleiModel.ORDER_TYPE_DOWN);
            }

            setOrderType(mModel.getOrdertype(), ivXiaoliang);
        } else if (id == R.id.tv_zhonghe) {
            tvZhonghe.setSelected(true);
            tvXiaoliang.setSelected(false);
            tvJuane.setSelected(false);
            tvPrice.setSelected(false);

            // The default tab has no arrow, so after the reset all three arrows stay neutral.
            resetOrderType();
            mModel.setNewOrderBy(FenleiModel.ORDER_BY_DEFAULT);
            mModel.setNewOrderType(FenleiModel.ORDER_TYPE_DOWN);
        }

        // Every branch, including a repeat tap on the default tab, reloads the list through
        // refresh.
        refresh();
    }

    private void refresh() {
        mModel.refresh()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZqDefaultObserver<BaseNetResp<GoodsListItemResp>>() {
                    @Override
                    public void onSuccessNext(BaseNetResp<GoodsListItemResp> resp) {
                        // setNewData replaces the list rather than appending to it, so a sort
                        // change drops any pages loaded before.
                        mAdapter.setNewData(resp.getData().getLists());
                        // The empty layout is attached only once a response has arrived, so no
                        // empty message appears during the first load.
                        mAdapter.setEmptyView(R.layout.empty_list);
                    }
                });
    }

    private void resetOrderType() {
        Drawable normal = ActivityCompat.getDrawable(getSelf(), R.drawable.sort_icon);
        ivXiaoliang.setImageDrawable(normal);
        ivJuane.setImageDrawable(normal);
        ivPrice.setImageDrawable(normal);
    }

    /**
     * The icon follows the order type read from the model via getOrdertype(): DOWN shows the down
     * arrow, and any other value shows the up arrow.
     */
    private void setOrderType(final int orderType, ImageView iv) {
        Drawable orderupDrawable = ActivityCompat.getDrawable(getSelf(), R.drawable.sort_up_icon);
        Drawable orderdownDrawable = ActivityCompat.getDrawable(getSelf(), R.drawable.sort_down_icon);
        if (mModel.getOrdertype() == FenleiModel.ORDER_TYPE_DOWN)
            iv.setImageDrawable(orderdownDrawable);
        else
            iv.setImageDrawable(orderupDrawable);
    }

}
