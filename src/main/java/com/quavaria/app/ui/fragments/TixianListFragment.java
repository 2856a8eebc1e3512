/*
 * Shows a list of records of one type, chosen by an int that getInstance stores in the fragment
 * arguments. onViewCreated reads that type, attaches an adapter with no data, and fetches the
 * records for the type; when the reply arrives it fills the adapter and attaches the empty-list
 * view.
 */
package com.quavaria.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.quavaria.app.R;
import com.quavaria.app.base.AppBaseFragment;
import com.quavaria.app.bean.BaseNetResp;
import com.quavaria.app.bean.Tixian;
import com.quavaria.app.net.ZqDefaultObserver;
import com.quavaria.app.net.ZqNetClient;
import com.quavaria.app.ui.adapter.TixianAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * description: 提现列表
 */
public class TixianListFragment extends AppBaseFragment {
    /**
     * Set only in onViewCreated from the "type" argument; a fragment made without getInstance has
     * no such argument.
     */
    int type;

    /**
     * Passing the type through the arguments bundle lets it survive the fragment being recreated
     * by the system.
     */
    public static TixianListFragment getInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        TixianListFragment fragment = new TixianListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @BindView(R.id.rv)
    RecyclerView rv;


    @Override
    protected int layoutID() {
        return R.layout.fragment_tixian_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data, so the list stays blank while the request is in flight.
        final TixianAdapter adapter = new TixianAdapter(null);
        rv.setAdapter(adapter);
        ZqNetClient.get().tixian(type)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZqDefaultObserver<BaseNetResp<ArrayList<Tixian>>>() {
                    @Override
                    public void onSuccessNext(BaseNetResp<ArrayList<Tixian>> data) {

                        adapter.setNewData(data.getData());
                        // The empty view is attached only once a reply arrives, so the no-records
                        // message cannot appear while the request is still loading.
                        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_list, rv, false);
                        TextView tv = emptyView.findViewById(R.id.tv);
                        tv.setText("没有找到记录");
                        adapter.setEmptyView(emptyView);
                    }
                });

    }
}
