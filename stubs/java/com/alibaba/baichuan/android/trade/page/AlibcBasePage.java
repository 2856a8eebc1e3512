/*
 * Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan), which no registry here serves:
 * replaces its AlibcBasePage. Own code written from the app's callers, not from the SDK.
 */
package com.alibaba.baichuan.android.trade.page;

/**
 * A page AlibcTrade.show can open, given by its URL.
 */
public abstract class AlibcBasePage {
    public abstract String getUrl();
}
