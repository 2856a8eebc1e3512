/*
 * Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan), which no registry here serves:
 * replaces its OpenType. Own code written from the app's callers, not from the SDK.
 */
package com.alibaba.baichuan.android.trade.model;

/**
 * How a page should be opened: the app opens every page in the trade app.
 */
public enum OpenType {
    Native
}
