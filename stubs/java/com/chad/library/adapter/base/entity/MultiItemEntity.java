/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which no registry here serves:
 * replaces its MultiItemEntity. Own code written from the app's callers, not from the library.
 */
package com.chad.library.adapter.base.entity;

/**
 * An item of a BaseMultiItemQuickAdapter; its type picks the row layout and is the holder's view type.
 */
public interface MultiItemEntity {
    int getItemType();
}
