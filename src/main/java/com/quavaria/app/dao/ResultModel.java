/*
 * Holds the keyword, sort and paging state for search results and requests one page at a time from
 * the search endpoint. refresh rewinds to page 1, and next reuses the current page. In both, the
 * page number is captured when the method is called and advanced by one only when a response is
 * emitted. So after the first page arrives the page is 2, and an error leaves it unchanged for a
 * retry.
 */
package com.quavaria.app.dao;

import com.quavaria.app.bean.BaseNetResp;
import com.quavaria.app.bean.GoodsListItemResp;
import com.quavaria.app.net.ZqNetClient;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class ResultModel {
    public static final String ORDER_BY_PRICE = "price";
    public static final String ORDER_BY_COUPON = "coupon";
    public static final String ORDER_BY_VOLUME = "volume";
    public static final String ORDER_BY_DEFAULT = "";

    public static final int ORDER_TYPE_DOWN = 1;
    public static final int ORDER_TYPE_UP = 0;

    private int ordertype;
    private String orderby;
    private int page;
    private int size;
    private String keyword = "";

    public static final int DEFAULT_PAGE_SIZE = 20;

    /**
     * Sets the same defaults that reset restores: descending, default order, page 1 and 20 items
     * per page.
     */
    public ResultModel(){
        ordertype = ORDER_TYPE_DOWN;
        orderby = ORDER_BY_DEFAULT;
        page = 1;
        size = DEFAULT_PAGE_SIZE;
    }

    public Observable<BaseNetResp<GoodsListItemResp>> refresh(){
        page = 1;

        return ZqNetClient.get().searchResult(keyword, orderby, ordertype, size, page)
                .map(new Function<BaseNetResp<GoodsListItemResp>, BaseNetResp<GoodsListItemResp>>() {
                    @Override
                    public BaseNetResp<GoodsListItemResp> apply(BaseNetResp<GoodsListItemResp> baseNetResp) throws Exception {
                        page++;
                        return baseNetResp;
                    }
                });
    }

    public Observable<BaseNetResp<GoodsListItemResp>> next(){
        return ZqNetClient.get().searchResult(keyword, orderby, ordertype, size, page)
                .map(new Function<BaseNetResp<GoodsListItemResp>, BaseNetResp<GoodsListItemResp>>() {
                    @Override
                    public BaseNetResp<GoodsListItemResp> apply(BaseNetResp<GoodsListItemResp> baseNetResp) throws Exception {
                        page++;
                        return baseNetResp;
                    }
                });
    }

    /**
     * Changing the keyword does not rewind the page; call refresh afterwards to start the new
     * search from page 1.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void reset(){
        ordertype = ORDER_TYPE_DOWN;
        orderby = ORDER_BY_DEFAULT;
        page = 1;
        size = DEFAULT_PAGE_SIZE;
    }

    public void setNewOrderBy(String orderby){
        this.orderby = orderby;
    }

    public void setNewOrderType(int type){
        this.ordertype = type;
    }

    /**
     * Any value other than ORDER_TYPE_DOWN, including one set through setNewOrderType, toggles to
     * descending.
     */
    public void toggleOrderType(){
        if(ordertype == ORDER_TYPE_DOWN){
            ordertype = ORDER_TYPE_UP;
        }else {
            ordertype = ORDER_TYPE_DOWN;
        }
    }

    public String getOrderby() {
        return orderby;
    }

    public int getOrdertype() {
        return ordertype;
    }
}
