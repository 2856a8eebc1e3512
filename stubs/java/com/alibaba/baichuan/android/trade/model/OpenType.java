/*
 * Stand-in for the Alibaba Baichuan trade SDK (com.alibaba.baichuan), which no registry here serves:
 * replaces its OpenType. Own code written from the app's callers, not from the SDK.
 */
package com.alibaba.baichuan.android.trade.model;

/**
 * How a page should be opened: by the trade app if possible, as a web page, or either.
 */
public enum OpenType {
    Auto, Native, H5
}
