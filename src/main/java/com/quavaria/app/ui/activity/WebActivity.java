/*
 * Shows a web page in a WebView. The URL handed over through JumpHelper is loaded with DOM storage
 * and JavaScript enabled, and the toolbar title follows the loaded page's title. Pressing back
 * when this is the task's only activity opens the main screen instead of just closing.
 */
package com.quavaria.app.ui.activity;

import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.jeffrey.commontoolbar.CommonToolbar;
import com.orhanobut.logger.Logger;
import com.quavaria.app.R;
import com.quavaria.app.base.AppBaseActivity;
import com.quavaria.app.common.JumpHelper;

public class WebActivity extends AppBaseActivity {

    @BindView(R.id.toolbar_menu)
    CommonToolbar mToolbar;
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    protected int layoutID() {
        return R.layout.activity_web;
    }

    @Override
    public void doInitDelay() {
        initView();
    }

    public void initView() {
        WebSettings settings = mWebView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        //4.4以下先不自动加载图片，页面加载完成后再开启
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        }else{
            settings.setLoadsImagesAutomatically(false);
        }

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                //证书校验失败时不继续加载
                sslErrorHandler.cancel();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (mWebView != null && mWebView.getSettings() != null) {
                    // Image loading is switched back on once the page is done, covering the case
                    // where it was turned off above. On newer versions it is already on, and
                    // nothing changes.
                    if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
                        mWebView.getSettings().setLoadsImagesAutomatically(true);
                    }
                }

                String title = view.getTitle();
                if (TextUtils.isEmpty(title))
                    return;

                // Long titles are cut to 15 characters plus "..", so a 20-character title shows
                // its first 15 followed by "..", 17 characters in all. An empty title leaves the
                // toolbar as it is.
                if (title.length() > 15) {
                    title = title.substring(0, 15) + "..";
                }
                if (mToolbar != null) {
                    mToolbar.setTitle(title);
                }
            }
        });

        initData();
    }

    protected void initData() {
        // The jump parameter is cast to String, so the caller must pass the URL as a String or a
        // ClassCastException is thrown.
        String url = (String) JumpHelper.get().getParams(getSelf());
        Logger.d("WebActivity url " + url);

        mWebView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // When this is the only activity in its task, the main screen is opened before finishing,
        // so back does not leave the task empty.
        if(isTaskRoot()){
            JumpHelper.get().toMain(this);
            finish();
        }else{
            super.onBackPressed();
        }
    }
}
