/*
 * Holds the filter, sort and paging state for a category goods list and turns it into requests.
 * requestMap copies every filter into a fresh parameter map, and refresh and next add the page
 * number and call the category-list endpoint. The page sent is read when refresh or next is
 * called, but the map step advances it only when a response is emitted. So a failed request leaves
 * the page unchanged, and a retry asks for the same page. The setters only change the next
 * request, so callers refresh to apply them.
 */
package com.quavaria.app.dao;

import com.quavaria.app.bean.BaseNetResp;
import com.quavaria.app.bean.GoodsListItemResp;
import com.quavaria.app.net.ZqNetClient;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.HashMap;

public class FenleiModel {
    public static final String ORDER_BY_PRICE = "price";
    public static final String ORDER_BY_COUPON = "coupon";
    public static final String ORDER_BY_VOLUME = "volume";
    public static final String ORDER_BY_DEFAULT = "";

    public static final int ORDER_TYPE_DOWN = 1;
    public static final int ORDER_TYPE_UP = 0;

    /**
     * 1 is descending and 0 is ascending. toggleOrderType flips between them, and any other value
     * set through setNewOrderType becomes descending on the next toggle.
     */
    private int ordertype = ORDER_TYPE_DOWN;
    private String orderby = ORDER_BY_DEFAULT;
    private int page = 1;
    private int size;
    private String cateId = "0";
    private int couponprice = 0;
    private int day = 0;

    public static final int DEFAULT_PAGE_SIZE = 20;

    public FenleiModel(){
        size = DEFAULT_PAGE_SIZE;
    }

    public Observable<BaseNetResp<GoodsListItemResp>> refresh(){
        page = 1;

        HashMap<String, Object> map = requestMap();
        map.put("page", page);

        return ZqNetClient.get().goodsCategoryList(map).map(new Function<BaseNetResp<GoodsListItemResp>, BaseNetResp<GoodsListItemResp>>() {
            @Override
            public BaseNetResp<GoodsListItemResp> apply(BaseNetResp<GoodsListItemResp> goodsListItemRespBaseNetResp) throws Exception {
                page = 2; // after page 1, also when two refreshes overlap
                return goodsListItemRespBaseNetResp;
            }
        });
    }

    public Observable<BaseNetResp<GoodsListItemResp>> next(){
        HashMap<String, Object> map = requestMap();
        map.put("page", page);

        return ZqNetClient.get().goodsCategoryList(map).map(new Function<BaseNetResp<GoodsListItemResp>, BaseNetResp<GoodsListItemResp>>() {
            @Override
            public BaseNetResp<GoodsListItemResp> apply(BaseNetResp<GoodsListItemResp> goodsListItemRespBaseNetResp) throws Exception {
                page++;
                return goodsListItemRespBaseNetResp;
            }
        });
    }

    /**
     * The keys are the server's parameter names, and "d" carries the day filter. "page" is added
     * by the caller, since refresh and next send different pages.
     */
    private HashMap<String, Object> requestMap(){
        HashMap<String, Object> map = new HashMap<>();
        map.put("cateid", cateId);
        map.put("orderby", orderby);
        map.put("ordertype", ordertype);
        map.put("size", size);
        map.put("couponprice", couponprice);
        map.put("d", day);
        return map;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public void setCouponprice(int couponprice) {
        this.couponprice = couponprice;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * Restores the sort order and page size and rewinds to page 1, but keeps the category, coupon
     * price and day filters.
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
