/*
 * Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan), which no registry here serves:
 * replaces its AlibcMyOrdersPage. Own code written from the app's callers, not from the SDK.
 */
package com.alibaba.baichuan.android.trade.page;

/**
 * The user's order list in the trade app, on the tab of the given status
 * (URL alibctrade://orders?status=<status>&allOrder=<allOrder>).
 */
public class AlibcMyOrdersPage extends AlibcBasePage {
    private final int mStatus;
    private final boolean mAllOrder;

    public AlibcMyOrdersPage(int status, boolean allOrder) {
        mStatus = status;
        mAllOrder = allOrder;
    }

    @Override
    public String getUrl() {
        return "alibctrade://orders?status=" + mStatus + "&allOrder=" + mAllOrder;
    }
}
