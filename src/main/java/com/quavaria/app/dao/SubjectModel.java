/*
 * Pages through the goods list of one special topic. The topic is fixed in the constructor as an
 * endpoint URL built from ZqNetClient.ZQ_URL. refresh rewinds the page to 1, and next reuses the
 * current page. Each captures the page when called and increments it only when a response is
 * emitted, so the page is 2 after the first page arrives and stays the same after an error. Sort
 * order and type are sent with every request, and changes made through the setters take effect on
 * the next call.
 */
package com.quavaria.app.dao;

import com.quavaria.app.bean.BaseNetResp;
import com.quavaria.app.bean.GoodsListItemResp;
import com.quavaria.app.net.ZqNetClient;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class SubjectModel {
    public static final String ORDER_BY_PRICE = "price";
    public static final String ORDER_BY_COUPON = "coupon";
    public static final String ORDER_BY_VOLUME = "volume";
    public static final String ORDER_BY_DEFAULT = "";

    public static final int ORDER_TYPE_DOWN = 1;
    public static final int ORDER_TYPE_UP = 0;

    private int ordertype = ORDER_TYPE_DOWN;
    private String orderby = ORDER_BY_DEFAULT;
    private int page = 1;
    private int size;
    private String url;

    public static final int DEFAULT_PAGE_SIZE = 20;


    /**
     * Matches the topic by suffix, testing each of the five suffixes in turn; for example,
     * "special_hot" gives ZQ_URL + "special/hot". A type ending in none of them leaves url null,
     * and that null is then passed to every request.
     */
    public SubjectModel(String subjectType){
        size = DEFAULT_PAGE_SIZE;
        if(subjectType.endsWith("jiu"))
            url = ZqNetClient.ZQ_URL + "special/jiu";
        if(subjectType.endsWith("hot"))
            url = ZqNetClient.ZQ_URL + "special/hot";
        if(subjectType.endsWith("bigcoupon"))
            url = ZqNetClient.ZQ_URL + "special/bigcoupon";
        if(subjectType.endsWith("recommend"))
            url = ZqNetClient.ZQ_URL + "special/recommend";
        if(subjectType.endsWith("nice"))
            url = ZqNetClient.ZQ_URL + "special/nice";
    }

    public Observable<BaseNetResp<GoodsListItemResp>> refresh(){
        page = 1;

        return ZqNetClient.get().subjectGoodsList(url, orderby, ordertype, size, page).map(new Function<BaseNetResp<GoodsListItemResp>, BaseNetResp<GoodsListItemResp>>() {
            @Override
            public BaseNetResp<GoodsListItemResp> apply(BaseNetResp<GoodsListItemResp> goodsListItemRespBaseNetResp) throws Exception {
                page++;
                return goodsListItemRespBaseNetResp;
            }
        });
    }

    public Observable<BaseNetResp<GoodsListItemResp>> next(){
        return ZqNetClient.get().subjectGoodsList(url, orderby, ordertype, size, page).map(new Function<BaseNetResp<GoodsListItemResp>, BaseNetResp<GoodsListItemResp>>() {
            @Override
            public BaseNetResp<GoodsListItemResp> apply(BaseNetResp<GoodsListItemResp> goodsListItemRespBaseNetResp) throws Exception {
                page++;
                return goodsListItemRespBaseNetResp;
            }
        });
    }

    /**
     * Keeps the topic URL and restores only the sort order, page and page size.
     */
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
