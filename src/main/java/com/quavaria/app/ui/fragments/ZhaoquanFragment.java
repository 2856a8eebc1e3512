/*
 * Lists goods from FenleiModel, set up in code with order "coupon" and day 3, with pull-to-refresh
 * and paged loading. onViewCreated builds the list and the model, but nothing loads until
 * onHiddenChanged reports the fragment shown while the adapter has no header. At that point it
 * adds a header built from the "zhaoquan" Hawk cache, hooks up refresh and starts the first load.
 * onRefresh replaces the adapter's data and doLoadMore appends to it, and both end paging once the
 * item count reaches the server's total.
 */
package com.quavaria.app.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.quavaria.app.R;
import com.quavaria.app.base.AppBaseFragment;
import com.quavaria.app.bean.AdItem;
import com.quavaria.app.bean.BaseNetResp;
import com.quavaria.app.bean.CacheZhaoquan;
import com.quavaria.app.bean.GoodsListItemResp;
import com.quavaria.app.common.DividerUtil;
import com.quavaria.app.common.JumpHelper;
import com.quavaria.app.dao.FenleiModel;
import com.quavaria.app.net.ZqDefaultObserver;
import com.quavaria.app.ui.activity.GoodsDetailActivity;
import com.quavaria.app.ui.activity.SearchActivity;
import com.quavaria.app.ui.adapter.FenleiListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ZhaoquanFragment extends AppBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Created with null data, which BaseQuickAdapter treats as an empty list until the first
     * refresh fills it.
     */
    FenleiListAdapter mAdapter;

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;


    @Override
    protected int layoutID() {
        return R.layout.fragment_zhaoquan;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Logger.d("Zhaoquan onViewCreated");

        mAdapter = new FenleiListAdapter(null);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(DividerUtil.drawableDivider(getContext(), R.drawable.shape_divider_white_13, false, false));

        // doLoadMore and onRefresh both use fenleiModel, so neither may run before onViewCreated.
        fenleiModel = new FenleiModel();
        fenleiModel.setNewOrderBy("coupon");
        fenleiModel.setDay(3);

        // BaseQuickAdapter calls this when the list is scrolled near its end, unless loadMoreEnd
        // has marked paging finished.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                doLoadMore();
            }
        }, mRecyclerView);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The goods detail screen receives the tapped item itself, so every adapter item
                // must be Parcelable.
                JumpHelper.get().to(GoodsDetailActivity.class,
                        (Parcelable) adapter.getData().get(position));
            }
        });
    }

    FenleiModel fenleiModel;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.d("Zhaoquan hidden" + hidden + " headCount " + mAdapter.getHeaderLayoutCount());
        // A header count of zero serves as the "not loaded yet" mark. If addHead returns early
        // because there is no cached ad data, the count stays zero, and each later show runs this
        // setup and a refresh again.
        if (!hidden && mAdapter.getHeaderLayoutCount() == 0) {

            addHead();

            mSwipeRefresh.setColorSchemeResources(R.color.blue);
            mSwipeRefresh.setOnRefreshListener(this);
            onRefresh();
        }
    }

    private void addHead() {
        // Hawk returns the supplied default when the key is absent, so the null check mainly
        // catches a cached entry without ad items.
        CacheZhaoquan cacheZhaoquan = Hawk.get("zhaoquan", new CacheZhaoquan());

        if (cacheZhaoquan == null || cacheZhaoquan.getAdItems() == null) {
            return;
        }

        View headerView = LayoutInflater.from(getContext()).
                inflate(R.layout.item_zhaoquan_head, mRecyclerView, false);

        // The header is added before the ad list is checked, so the search icon appears even when
        // there is no ad image.
        mAdapter.addHeaderView(headerView);

        headerView.findViewById(R.id.iv_search).setOnClickListener(v -> {
            JumpHelper.get().to(SearchActivity.class);
        });

        ImageView ivBigImg = headerView.findViewById(R.id.iv_big_img);

        // Only the first ad is shown. With an empty list the big image keeps its layout default
        // and gets no click handler.
        if (cacheZhaoquan.getAdItems().getLists() != null &&
                cacheZhaoquan.getAdItems().getLists().size() > 0) {
            AdItem.ListsBean listsBean = cacheZhaoquan.getAdItems().getLists().get(0);
            Glide.with(getContext()).load(listsBean.getImg_path()).into(ivBigImg);

            ivBigImg.setOnClickListener((v) -> {
                JumpHelper.get().to(listsBean.getLink(), listsBean);
            });
        }

    }


    public void doLoadMore() {
        // bindToLifecycle ends the subscription with the fragment's lifecycle. The request runs on
        // the io scheduler, and the callbacks run on the main thread where the adapter is touched.
        fenleiModel.next().compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZqDefaultObserver<BaseNetResp<GoodsListItemResp>>() {
                    @Override
                    public void onSuccessNext(BaseNetResp<GoodsListItemResp> goodsListItemRespBaseNetResp) {
                        mAdapter.addData(goodsListItemRespBaseNetResp.getData().getLists());
                        mAdapter.loadMoreComplete();

                        // total arrives as a string. For example, with total "45", pages of 20
                        // give 20 and then 40 items and paging continues; the next 5 bring it to
                        // 45 ≥ 45, and loadMoreEnd stops further requests.
                        int total = Integer.valueOf(goodsListItemRespBaseNetResp.getData().getTotal());

                        if (mAdapter.getData().size() >= total) {
                            mAdapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // loadMoreFail lets the adapter offer another load-more attempt instead of
                        // staying in the loading state.
                        mAdapter.loadMoreFail();
                    }
                });
    }


    @Override
    public void onRefresh() {
        fenleiModel.refresh().compose(this.bindToLifecycle()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZqDefaultObserver<BaseNetResp<GoodsListItemResp>>() {
                    @Override
                    public void onSuccessNext(BaseNetResp<GoodsListItemResp> goodsListItemRespBaseNetResp) {
                        mSwipeRefresh.setRefreshing(false);
                        // setNewData replaces the whole list, and loadMoreComplete clears any
                        // earlier load state so paging can continue after a refresh.
                        mAdapter.setNewData(goodsListItemRespBaseNetResp.getData().getLists());
                        mAdapter.loadMoreComplete();

                        int total = Integer.valueOf(goodsListItemRespBaseNetResp.getData().getTotal());

                        if (mAdapter.getData().size() >= total) {
                            mAdapter.loadMoreEnd();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed refresh only stops the spinner; the items already shown stay in
                        // place.
                        mSwipeRefresh.setRefreshing(false);
                    }
                });
    }
}
