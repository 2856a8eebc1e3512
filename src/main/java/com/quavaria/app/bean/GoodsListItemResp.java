package com.quavaria.app.bean;

import java.util.List;

/**
 * One page of goods. total counts all goods of the query (a number or a numeric string).
 */
public class GoodsListItemResp {

    private int total;
    private List<GoodsListItem> lists;

    public int getTotal() {
        return total;
    }

    public List<GoodsListItem> getLists() {
        return lists;
    }
}
