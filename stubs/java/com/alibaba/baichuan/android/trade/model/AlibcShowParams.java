/*
 * Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan), which no registry here serves:
 * replaces its AlibcShowParams. Own code written from the app's callers, not from the SDK.
 */
package com.alibaba.baichuan.android.trade.model;

/**
 * How AlibcTrade.show opens a page. Here every page goes to the app that handles its URL, so the
 * open type and the close flag change nothing.
 */
public class AlibcShowParams {

    public AlibcShowParams(OpenType openType, boolean isClose) {
    }
}
