/*
 * Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan), which no registry here serves:
 * replaces its TradeResult. Own code written from the app's callers, not from the SDK.
 */
package com.alibaba.baichuan.android.trade.model;

/**
 * What AlibcTrade.show reports on success: the page was opened; nothing was paid here.
 */
public class TradeResult {
    public String resultType = "OPENED";
    public String payResult;
}
