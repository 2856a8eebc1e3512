/*
 * Lists the goods of one category, whose id comes from the fragment arguments, in a
 * pull-to-refresh list with paged loading. FenleiModel holds the category id. refresh() fetches
 * the first batch and replaces the adapter data, while next() fetches more and appends it. Both
 * stop further loading once the adapter holds the total the server reports. A tap opens
 * GoodsDetailActivity with the tapped item, and onResume has a separate first-refresh path that
 * runs once when the page is both visible and resumed.
 */
package com.quavaria.app.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.quavaria.app.R;
import com.quavaria.app.base.AppBaseFragment;
import com.quavaria.app.bean.BaseNetResp;
import com.quavaria.app.bean.GoodsListItemResp;
import com.quavaria.app.common.DividerUtil;
import com.quavaria.app.common.JumpHelper;
import com.quavaria.app.dao.FenleiModel;
import com.quavaria.app.net.ZqDefaultObserver;
import com.quavaria.app.ui.activity.GoodsDetailActivity;
import com.quavaria.app.ui.adapter.FenleiListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 按分类ID显示商品列表
 */
public class HomeNormalFragment extends AppBaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bundle key written by newInstance and read back in onCreate.
     */
    private static final String PARAM_ID = "id";

    @BindView(R.id.fl_parent)
    FrameLayout mParent;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefresh;

    @BindView(R.id.rv)
    RecyclerView mRecyclerView;

    private String mInfoTypeId;
    FenleiListAdapter mAdapter;



    final int REQUEST_DETAIL = 11;


    FenleiModel mModel;


    /**
     * Storing the id in the arguments Bundle lets it survive when the system recreates the
     * fragment.
     */
    public static HomeNormalFragment newInstance(String typeId) {
        HomeNormalFragment fragment = new HomeNormalFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_ID, typeId);
        fragment.setArguments(bundle);
        return fragment;
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to "0" when no id is stored. getArguments() must be non-null, which holds
        // when the fragment comes from newInstance.
        mInfoTypeId = getArguments().getString(PARAM_ID, "0");

        mModel = new FenleiModel();
        // The model is created in onCreate, before onViewCreated starts the first load, so refresh
        // and next already have the category id.
        mModel.setCateId(mInfoTypeId);


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    protected void initView() {


        mAdapter = new FenleiListAdapter(null);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addItemDecoration(DividerUtil.drawableDivider(getContext(), R.drawable.shape_divider_white_13, true, false));

        // Passing mRecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                doLoadMore();
            }
        }, mRecyclerView);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                JumpHelper.get().to(GoodsDetailActivity.class, (Parcelable) adapter.getData().get(position));
            }
        });




        mSwipeRefresh.setColorSchemeResources(R.color.blue);
        mSwipeRefresh.setOnRefreshListener(this);
        // Loads the first batch as soon as the view is built, separately from the visibility-gated
        // doFirstRefresh.
        onRefresh();

    }


    /**
     * 加载更多
     */
    public void doLoadMore() {

        Logger.d("HomeNormalFragment  doLoadMore");
        // bindToLifecycle ties the request to the fragment lifecycle so the callback does not run
        // after the matching teardown event.
        mModel.next()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZqDefaultObserver<BaseNetResp<GoodsListItemResp>>() {
                    @Override
                    public void onSuccessNext(BaseNetResp<GoodsListItemResp> data) {
                        mAdapter.addData(data.getData().getLists());
                        // loadMoreComplete resets the footer so the next scroll to the end can
                        // trigger another request.
                        mAdapter.loadMoreComplete();

                        page ++;

                        int total = Integer.valueOf(data.getData().getTotal());

                        final int size = mAdapter.getData().size();

                        // Compares the number of loaded rows with the server total. For example,
                        // with a total of 25 and 20 rows loaded, paging stays open; once a batch
                        // brings the count to 25, loadMoreEnd stops further requests.
                        if (size >= total) {
                            mAdapter.loadMoreEnd();
                        }

                    }
                });


    }


    private int page = 1;

    @Override
    public void onRefresh() {
        mModel.refresh()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZqDefaultObserver<BaseNetResp<GoodsListItemResp>>() {
                    @Override
                    public void onSuccessNext(BaseNetResp<GoodsListItemResp> data) {
                        // setNewData replaces the whole list, so a pull-to-refresh drops any pages
                        // appended earlier and starts again from this batch.
                        mAdapter.setNewData(data.getData().getLists());
                        mSwipeRefresh.setRefreshing(false);

                        page ++;

                        int total = Integer.valueOf(data.getData().getTotal());

                        final int size = mAdapter.getData().size();

                        // Same end-of-data check as in doLoadMore. It lets a first batch that
                        // already holds every item end paging immediately.
                        if (size >= total) {
                            mAdapter.loadMoreEnd();
                        }
                    }
                });



    }



    @Override
    protected int layoutID() {
        return R.layout.fragment_home_normal;
    }


    /**
     * isSetVisible and isResume record the two conditions doFirstRefresh waits for. isInitData
     * makes that refresh fire at most once per fragment instance.
     */
    boolean isSetVisible = false;
    boolean isResume  = false;
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Only records the hint; the refresh itself waits for onResume.
        isSetVisible = isVisibleToUser;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
        // Checked on every resume, so a page resumed before it became visible loads on a later
        // resume that happens while it is visible.
        doFirstRefresh();
    }
    boolean isInitData = false;

    private void doFirstRefresh() {

        Logger.d("HomeNormalFragment " + isSetVisible + " " + isResume + "  " + isInitData);
        // Example: a first resume with the hint false skips. A later resume after the hint turns
        // true runs onRefresh and sets isInitData, so every resume after that skips.
        if(isSetVisible && isResume && !isInitData) {

            Logger.d("HomeNormalFragment do refresh");
            // Reapplies the same colour and listener that initView already set.
            mSwipeRefresh.setColorSchemeResources(R.color.blue);
            mSwipeRefresh.setOnRefreshListener(this);
            isInitData = true;
            onRefresh();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);



        // 返回后刷新列表
        if (mAdapter != null) {
            // Redraws the rows from data the adapter already holds; nothing is fetched again.
            mAdapter.notifyDataSetChanged();
        }
    }





}
