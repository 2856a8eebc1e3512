/*
 * Shows goods categories in a two-column grid. When the view is created, it fetches the categories
 * through HomeModel.goodsCategories on an IO thread and appends them to the adapter on the main
 * thread. Tapping a category opens FenleiListActivity with that category, and the search icon
 * opens SearchActivity.
 */
package com.quavaria.app.ui.fragments;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.quavaria.app.R;
import com.quavaria.app.base.AppBaseFragment;
import com.quavaria.app.bean.BaseNetResp;
import com.quavaria.app.bean.home.HomeCategory;
import com.quavaria.app.common.JumpHelper;
import com.quavaria.app.dao.HomeModel;
import com.quavaria.app.net.ZqDefaultObserver;
import com.quavaria.app.ui.activity.FenleiListActivity;
import com.quavaria.app.ui.activity.SearchActivity;
import com.quavaria.app.ui.adapter.FenleiAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

//分类
public class FenleiFragment extends AppBaseFragment {
    @BindView(R.id.rv)
    RecyclerView mRv;
    FenleiAdapter mAdapter;


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRv.setLayoutManager(new GridLayoutManager(getContext(), 2));

        // The adapter starts with no data. Rows appear only after the request succeeds and addData
        // appends them.
        mAdapter = new FenleiAdapter(null);
        mRv.setAdapter(mAdapter);

        mRv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The tapped item is passed to FenleiListActivity as a Parcelable, so the
                // adapter's items must implement Parcelable or this cast throws.
                JumpHelper.get().to(FenleiListActivity.class, (Parcelable) adapter.getData().get(position));

            }
        });
        // bindUntilEvent(DESTROY_VIEW) disposes the request when the view is torn down, so
        // onSuccessNext does not reach mAdapter once the view is gone. The request runs again each
        // time the view is created.
        HomeModel.goodsCategories()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZqDefaultObserver<BaseNetResp<ArrayList<HomeCategory>>>() {
                    @Override
                    public void onSuccessNext(BaseNetResp<ArrayList<HomeCategory>> data) {
                        // addData appends rather than replaces. A new adapter is built with every
                        // view, so each list holds one copy of the categories.
                        mAdapter.addData(data.getData());

                    }
                });


    }

    /**
     * The generated view binding attaches this method to iv_search through a debouncing click
     * listener.
     */
    @OnClick(R.id.iv_search)
    public void onClick(View view) {
        JumpHelper.get().to(SearchActivity.class);
    }

    @Override
    protected int layoutID() {
        return R.layout.fragment_fenlei;
    }
}
