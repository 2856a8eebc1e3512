/*
 * Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan), which no registry here serves:
 * replaces its AlibcTaokeParams. Own code written from the app's callers, not from the SDK.
 */
package com.alibaba.baichuan.android.trade.model;

/**
 * Affiliate parameters of AlibcTrade.show; the app passes none.
 */
public class AlibcTaokeParams {
}
