/*
 * Shows the signed-in user's fan list and invitation code, and lets the user copy that code or
 * open a share dialog. When the screen initializes, it attaches an adapter with no data to the
 * list and starts the fans request. It then writes the code from the global user info into its
 * label right away, without waiting for the request. The response decides which of two panels, the
 * list panel or the empty panel, is visible, and hands the list to the adapter. Clicks on the code
 * label and on two share buttons all arrive at one handler.
 */
package com.quavaria.app.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jeffrey.commontoolbar.CommonToolbar;
import com.quavaria.app.R;
import com.quavaria.app.base.AppBaseActivity;
import com.quavaria.app.bean.BaseNetResp;
import com.quavaria.app.bean.CacheShare;
import com.quavaria.app.bean.MyFans;
import com.quavaria.app.bean.UserInfo;
import com.quavaria.app.common.AppUtils;
import com.quavaria.app.dao.GlobalData;
import com.quavaria.app.net.ZqDefaultObserver;
import com.quavaria.app.net.ZqNetClient;
import com.quavaria.app.thirdlibhelp.ShareHelper;
import com.quavaria.app.ui.adapter.MyFansAdapter;
import com.quavaria.app.ui.views.dialog.ShareAlertView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class MyFansActivity extends AppBaseActivity {
    @BindView(R.id.toolbar_menu)
    CommonToolbar toolbarMenu;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.btn)
    TextView btn;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.rl_normal)
    View viewNormal;
    @BindView(R.id.ll_empty)
    View viewEmpty;
    /**
     * Created with null data in doInitDelay and filled only by the fans response, so it has to be
     * attached before the request is started.
     */
    MyFansAdapter myFansAdapter;

    @Override
    protected int layoutID() {
        return R.layout.activity_my_fans;
    }

    @Override
    public void doInitDelay() {
        rv.setLayoutManager(new LinearLayoutManager(this));
        myFansAdapter = new MyFansAdapter(null);
        rv.setAdapter(myFansAdapter);
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // because the callback touches views; the chain is also composed with the base activity's
        // bindToLifecycle().
        ZqNetClient.get().myFans()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZqDefaultObserver<BaseNetResp<List<MyFans>>>() {
                    @Override
                    public void onSuccessNext(BaseNetResp<List<MyFans>> resp) {
                        // A null list and an empty list both count as no fans, which shows the
                        // empty panel and hides the list panel; one or more entries reverse that.
                        if (resp.getData() == null || resp.getData().size() == 0) {
                            viewEmpty.setVisibility(View.VISIBLE);
                            viewNormal.setVisibility(View.GONE);
                        } else {
                            viewEmpty.setVisibility(View.GONE);
                            viewNormal.setVisibility(View.VISIBLE);
                        }
                        // Runs after either branch, so the adapter always receives the latest
                        // response data, null included.
                        myFansAdapter.setNewData(resp.getData());

                    }
                });
        UserInfo userInfo = GlobalData.get().getUserInfo();
        tvCode.setText("邀请码 " + userInfo.getCode() + " ");
    }

    @OnClick({R.id.btn2, R.id.btn, R.id.tv_code})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_code) {
            // Tapping the code label copies a prefixed code to the clipboard and returns before
            // reaching the share path below.
            AppUtils.copyToClip(getSelf(), "我的邀请码是 " + GlobalData.get().getUserInfo().getCode());
            return;
        }

        // btn and btn2 both end up here; if there is no cached default share info, the method
        // returns and the dialog is never shown.
        ShareAlertView shareAlertView = new ShareAlertView();
        CacheShare userDefaultInfo = ShareHelper.getUserDefaultInfo();
        if (userDefaultInfo == null) {
            return;
        }
        shareAlertView.setShareInfo(userDefaultInfo.getShareInfo());
        shareAlertView.show(getSupportFragmentManager(), "share");

    }
}
