/*
 * Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan), which no registry here serves:
 * replaces its AlibcPage. Own code written from the app's callers, not from the SDK.
 */
package com.alibaba.baichuan.android.trade.page;

/**
 * A page given by its URL (for example a coupon link).
 */
public class AlibcPage extends AlibcBasePage {
    private final String mUrl;

    public AlibcPage(String url) {
        mUrl = url;
    }

    @Override
    public String getUrl() {
        return mUrl;
    }
}
