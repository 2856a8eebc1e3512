package com.quavaria.app.bean;

/**
 * One order. create_time is in seconds; order_status 1 paid, 2 expired, 3 settled.
 */
public class OrderDetail {

    private String goods_id;
    private String title;
    private int goods_number;
    private String orderid;
    private long create_time;
    private String price;
    private float pay_price;      // multiplied by goods_number for the total
    private String money;
    private int order_status;

    public String getGoods_id() {
        return goods_id;
    }

    public String getTitle() {
        return title;
    }

    public int getGoods_number() {
        return goods_number;
    }

    public String getOrderid() {
        return orderid;
    }

    public long getCreate_time() {
        return create_time;
    }

    public String getPrice() {
        return price;
    }

    public float getPay_price() {
        return pay_price;
    }

    public String getMoney() {
        return money;
    }

    public int getOrder_status() {
        return order_status;
    }
}
