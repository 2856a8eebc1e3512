/*
 * Shows a paged help list: a header view sits above a RecyclerView whose adapter is filled one
 * page at a time from the help-list endpoint, and tapping an entry opens its page in WebActivity.
 * doInitDelay sets up the list and fires the first request. Each later page is fetched by the
 * adapter's load-more callback. The shared page counter moves ahead only after a response that
 * leaves items still to load.
 */
package com.quavaria.app.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavaria.app.R;
import com.quavaria.app.base.AppBaseActivity;
import com.quavaria.app.bean.BaseNetResp;
import com.quavaria.app.bean.HelpItem;
import com.quavaria.app.common.JumpHelper;
import com.quavaria.app.net.ZqDefaultObserver;
import com.quavaria.app.net.ZqNetClient;
import com.quavaria.app.ui.adapter.HelpAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HelpActivity extends AppBaseActivity {
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Page number sent with each request. It starts at 0 and is raised only in onSuccessNext, so a
     * failed request leaves it pointing at the same page.
     */
    int page;
    /**
     * Page size, sent as text with every request.
     */
    private final String ONE_PAGE = "20";
    HelpAdapter adapter;

    @Override
    public void doInitDelay() {
        rv.setLayoutManager(new LinearLayoutManager(getSelf()));
        adapter = new HelpAdapter(null);
        rv.setAdapter(adapter);
        adapter.addHeaderView(LayoutInflater.from(getSelf()).inflate(R.layout.layout_help_head, rv, false));
        request();
        rv.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                HelpItem.ListsBean item = (HelpItem.ListsBean) adapter.getData().get(position);
                JumpHelper.get().to(WebActivity.class, ZqNetClient.ZQ_WEB_URL + "help/show?id=" + item.getId());
            }
        });

        // Each load-more event calls request again, which reads the current page value at call
        // time.
        adapter.setOnLoadMoreListener(() -> request(), rv);
    }

    private void request() {
        ZqNetClient.get().helpList(page + "", ONE_PAGE)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZqDefaultObserver<BaseNetResp<HelpItem>>() {
                    @Override
                    public void onSuccessNext(BaseNetResp<HelpItem> helpItemBaseNetResp) {
                        // Appends rather than replaces, so the list grows by one page per
                        // response.
                        adapter.addData(helpItemBaseNetResp.getData().getLists());
                        // Example with a total of 45 and 20 per page: after the first two
                        // responses the list holds 20, then 40 items, and page becomes 1, then 2.
                        // After the third it holds 45, so loading ends.
                        if (adapter.getData().size() >= helpItemBaseNetResp.getData().getTotal()) {
                            // Tells the adapter no more pages remain, so the load-more callback
                            // stops asking.
                            adapter.loadMoreEnd(true);
                        } else {
                            page++;
                            adapter.loadMoreComplete();
                        }
                    }
                });
    }

    @Override
    protected int layoutID() {
        return R.layout.activity_help;
    }
}
