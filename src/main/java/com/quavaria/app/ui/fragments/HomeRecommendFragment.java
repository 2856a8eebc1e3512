/*
 * Builds the recommend tab as one list: ad rows from HomeModel on top, then paged goods of the
 * "recommend" subject from SubjectModel. onRefresh starts both requests at once. mAdRows keeps the
 * latest ads, and mGoodsLoaded records whether the first goods page has arrived; that flag decides
 * whether the ad reply waits for the goods reply or updates the list itself. Load-more appends
 * goods pages and stops once the goods rows reach the server's total. Every request is dropped
 * when the view is destroyed.
 */
package com.quavaria.app.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.quavaria.app.R;
import com.quavaria.app.base.AppBaseFragment;
import com.quavaria.app.bean.AdItem;
import com.quavaria.app.bean.BaseNetResp;
import com.quavaria.app.bean.GoodsListItem;
import com.quavaria.app.bean.GoodsListItemResp;
import com.quavaria.app.bean.RecommendItem;
import com.quavaria.app.common.JumpHelper;
import com.quavaria.app.dao.HomeModel;
import com.quavaria.app.dao.SubjectModel;
import com.quavaria.app.net.ZqDefaultObserver;
import com.quavaria.app.ui.activity.GoodsDetailActivity;
import com.quavaria.app.ui.adapter.RecommendAdapter;
import com.quavaria.app.ui.views.divider.RecommendDividerHelper;
import com.quavaria.app.ui.views.divider.SimpleItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 推荐: the home ad blocks (the "index" ads) followed by the goods of the "recommend" subject,
 * with pull-to-refresh and paged loading of the goods.
 */
public class HomeRecommendFragment extends AppBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    SwipeRefreshLayout mSwipeRefresh;
    RecyclerView mRecyclerView;

    RecommendAdapter mAdapter;
    SubjectModel mModel;
    /**
     * Latest ad rows, kept so that each goods refresh can put them back at the top of the list.
     */
    ArrayList<RecommendItem> mAdRows = new ArrayList<>();
    /**
     * False until the first goods page is shown in this view.
     */
    boolean mGoodsLoaded;

    @Override
    protected int layoutID() {
        return R.layout.fragment_home_normal;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeRefresh = view.findViewById(R.id.swipe_refresh);
        mRecyclerView = view.findViewById(R.id.rv);

        // The same model serves the first page (refresh) and the following pages (next).
        mModel = new SubjectModel("recommend");

        // The adapter starts empty; setNewData fills it when the first goods page arrives.
        mAdapter = new RecommendAdapter(null);
        // Reset for each new view, so ads that arrive before the new first page wait for it.
        mGoodsLoaded = false;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        // Divider lines only under goods rows.
        RecommendDividerHelper dividerHelper = new RecommendDividerHelper(mAdapter);
        dividerHelper.setDividerDrawable(ActivityCompat.getDrawable(getContext(), R.drawable.shape_divider_white_13));
        mRecyclerView.addItemDecoration(new SimpleItemDecoration(dividerHelper));

        // The listener is attached together with the RecyclerView so the adapter can ask for the
        // next page; loadMoreEnd stops those requests.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                doLoadMore();
            }
        }, mRecyclerView);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ad blocks handle their own taps; a goods row opens its detail.
                RecommendItem item = (RecommendItem) adapter.getData().get(position);
                // Type 0 marks a goods row, as built by goodsRows; ad rows carry their ad's own
                // type.
                if (item.getItemType() == 0) {
                    // The goods item is handed to the detail screen as a Parcelable.
                    JumpHelper.get().to(GoodsDetailActivity.class, (Parcelable) item.getData());
                }
            }
        });

        mSwipeRefresh.setColorSchemeResources(R.color.blue);
        mSwipeRefresh.setOnRefreshListener(this);
        // First load when the view is created; later loads come from pull-to-refresh.
        onRefresh();
    }

    /**
     * Loads the ads and the first goods page side by side. recommendAd also caches the
     * "findcoupon" ad that ZhaoquanFragment shows as its header.
     */
    @Override
    public void onRefresh() {
        // The ad and goods replies can arrive in either order, and the mGoodsLoaded check in the
        // ad handler covers both orders.
        HomeModel.recommendAd(getActivity())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZqDefaultObserver<BaseNetResp<ArrayList<AdItem>>>() {
                    @Override
                    public void onSuccessNext(BaseNetResp<ArrayList<AdItem>> data) {
                        mAdRows = new ArrayList<>();
                        for (AdItem adItem : data.getData()) {
                            // Each row takes the AdItem's own type instead of 0, which keeps ads
                            // apart from goods in goodsCount and the click handler.
                            mAdRows.add(new RecommendItem(adItem.getType(), adItem));
                        }
                        // Before the first goods page the ads wait for it (so load-more cannot start
                        // early); after it they replace the ad rows at the top.
                        if (mGoodsLoaded) {
                            // Removes every non-goods row, meaning the old ads, through the
                            // iterator so the list can change during the loop. The new ads are
                            // then inserted at index 0. Example: [ad, ad, g1, g2] with three new
                            // ads becomes [a1, a2, a3, g1, g2].
                            List<RecommendItem> rows = mAdapter.getData();
                            Iterator<RecommendItem> it = rows.iterator();
                            while (it.hasNext()) {
                                if (it.next().getItemType() != 0) {
                                    it.remove();
                                }
                            }
                            rows.addAll(0, mAdRows);
                            // A full refresh, since rows were both removed and inserted and the
                            // positions have shifted.
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });

        mModel.refresh()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZqDefaultObserver<BaseNetResp<GoodsListItemResp>>() {
                    @Override
                    public void onSuccessNext(BaseNetResp<GoodsListItemResp> data) {
                        // The spinner stops only when the goods request succeeds; the ad reply
                        // leaves it alone.
                        mSwipeRefresh.setRefreshing(false);
                        mGoodsLoaded = true;
                        // The ad rows first, then the first goods page.
                        ArrayList<RecommendItem> rows = new ArrayList<>(mAdRows);
                        rows.addAll(goodsRows(data.getData().getLists()));
                        mAdapter.setNewData(rows);

                        // goodsCount skips ad rows. Example: 3 ads and 20 goods against a total of
                        // 20 ends loading, whereas counting every row would give 23.
                        if (goodsCount() >= data.getData().getTotal()) {
                            mAdapter.loadMoreEnd();
                        }
                    }
                });
    }

    /**
     * Appends the next goods page; loading ends once the goods rows reach the total.
     */
    public void doLoadMore() {
        // Fetches the next page from the same model; the swipe spinner is not touched here.
        mModel.next()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZqDefaultObserver<BaseNetResp<GoodsListItemResp>>() {
                    @Override
                    public void onSuccessNext(BaseNetResp<GoodsListItemResp> data) {
                        // addData appends after every existing row, so new goods go below the ads
                        // and the earlier pages.
                        mAdapter.addData(goodsRows(data.getData().getLists()));
                        // Example: with a total of 45, pages of 20, 20 and 5 bring the count to 45
                        // and loadMoreEnd stops further requests; below the total,
                        // loadMoreComplete lets the adapter ask again.
                        if (goodsCount() >= data.getData().getTotal()) {
                            mAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                        }
                    }
                });
    }

    /**
     * Wraps each goods item as a row of type 0; an empty page gives an empty list.
     */
    private static ArrayList<RecommendItem> goodsRows(List<GoodsListItem> goods) {
        ArrayList<RecommendItem> rows = new ArrayList<>();
        for (GoodsListItem item : goods) {
            rows.add(new RecommendItem(0, item));
        }
        return rows;
    }

    /**
     * Walks the whole adapter list on every call, counting only rows of type 0.
     */
    private int goodsCount() {
        int count = 0;
        for (RecommendItem item : mAdapter.getData()) {
            if (item.getItemType() == 0) {
                count++;
            }
        }
        return count;
    }
}
