package com.quavaria.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the home recommend feed: type 0 holds a GoodsListItem, an ad type (see
 * RecommendAdapter) holds an AdItem.
 */
public class RecommendItem implements MultiItemEntity {

    private int itemType;
    private Object data;

    public RecommendItem(int itemType, Object data) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Object getData() {
        return data;
    }
}
