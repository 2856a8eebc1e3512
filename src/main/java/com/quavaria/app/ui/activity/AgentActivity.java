/*
 * Shows a web page in a WebView with two buttons: one applies for an upgrade and one invites
 * others by sharing. doInitDelay runs initView, which configures the WebView and loads the page
 * with the session id as a query parameter. initView also hides or shows the apply button
 * according to the logged-in user's type. Both button clicks first send users without user info to
 * LoginActivity. After that, apply asks the server through checkCanBeAgent before opening
 * ApplySuperVipActivity, and invite opens ShareAlertView filled from ShareHelper's cached record.
 */
package com.quavaria.app.ui.activity;

import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavaria.app.R;
import com.quavaria.app.base.AppBaseActivity;
import com.quavaria.app.bean.BaseNetResp;
import com.quavaria.app.bean.CacheShare;
import com.quavaria.app.common.JumpHelper;
import com.quavaria.app.dao.GlobalData;
import com.quavaria.app.net.ZqDefaultEmptyObserver;
import com.quavaria.app.net.ZqNetClient;
import com.quavaria.app.thirdlibhelp.ShareHelper;
import com.quavaria.app.ui.views.dialog.ShareAlertView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 代理页面
 */
public class AgentActivity extends AppBaseActivity {


    @BindView(R.id.web_view)
    WebView mWebView;
    @BindView(R.id.btn_apply)
    TextView btnApply;



    @Override
    protected int layoutID() {
        return R.layout.activity_agent;
    }

    @Override
    public void doInitDelay() {

        initView();
    }

    @OnClick({R.id.btn_invite, R.id.btn_apply})
    public void onClick(View view) {

        // This guard covers both buttons: with no user info, neither the server request nor the
        // share dialog is attempted.
        if(GlobalData.get().getUserInfo()==null){
            JumpHelper.get().to(LoginActivity.class);
            return;
        }


        if (view.getId() == R.id.btn_apply) {
            //申请超级会员
            ZqNetClient.get().checkCanBeAgent()
                    .compose(bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ZqDefaultEmptyObserver() {
                        // Only a successful checkCanBeAgent response opens the form; every other
                        // outcome is left to ZqDefaultEmptyObserver.
                        @Override
                        public void onSuccessNext(BaseNetResp resp) {
                            JumpHelper.get().to(ApplySuperVipActivity.class);
                        }
                    });
        } else if (view.getId() == R.id.btn_invite) {
            //邀请

            ShareAlertView  shareAlert=new ShareAlertView();
            // With no cached share record, the click returns here and nothing appears on screen.
            CacheShare info = ShareHelper.getUserDefaultInfo();
            if (info == null) {
                return;
            }
            shareAlert.setShareInfo(info.getShareInfo());
            shareAlert.show(getSupportFragmentManager(),"share");

        }

    }

    public void initView() {
        WebSettings settings = mWebView.getSettings();

        // 使用localStorage则必须打开
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        //js 打开 窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        // On KITKAT and later, images load together with the page. On older releases they are held
        // back until onPageFinished turns image loading back on.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load, so pages with certificate errors are not
                // displayed.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // mWebView can be null once the view binding's unbind has run, so it is checked
                // before its settings are read.
                if (mWebView != null && mWebView.getSettings() != null) {
                    // after page load finish we recover loads image automatically to true.
                    if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                        mWebView.getSettings().setLoadsImagesAutomatically(true);
                    }
                }
            }
        });
        // The page load starts before the apply button's visibility is decided, inside the same
        // call.
        initData();

      // Without user info, the button keeps its layout visibility. With user info, user type "2"
      // hides the button and any other type shows it.
      if (GlobalData.get().getUserInfo() != null) {
            if (GlobalData.get().getUserInfo().getUser_type().equals("2")) {
                //是vip
                btnApply.setVisibility(View.GONE);

            }else {
                btnApply.setVisibility(View.VISIBLE);
            }
        }


    }


    protected void initData() {
        String sessionID = GlobalData.get().getSessionID();
        // For example, session id "abc" yields ZQ_WEB_URL + "about/vip?sid=abc"; a null id is
        // appended as the text "null".
        mWebView.loadUrl(ZqNetClient.ZQ_WEB_URL + "about/vip?sid=" + sessionID);
    }


    @Override
    public void onBackPressed() {
        // When this activity is alone in its task, going back would leave the app. In that case
        // the main screen is opened first and this activity is then finished.
        if (this.isTaskRoot()) {
            JumpHelper.get().toMain(this);
            finish();
        } else {
            super.onBackPressed();

        }

    }

    public String buildAgentStr(WebView webView) {

        // Returns the WebView's own user agent followed by two space-separated tags, for example
        // "UA client_app client_app_wz_android".
        String userAgent = webView.getSettings().getUserAgentString();
        StringBuilder appAgent = new StringBuilder(userAgent);
        appAgent.append(" ");
        appAgent.append("client_app");
        appAgent.append(" ");
        appAgent.append("client_app_wz_android");
        return appAgent.toString();
    }
}
