package com.quavaria.app.bean;

import java.util.List;

/**
 * One page of orders. total counts all orders of the query and arrives as a numeric string.
 */
public class OrderListResp {

    private String total;
    private List<Item> lists;

    public String getTotal() {
        return total;
    }

    public List<Item> getLists() {
        return lists;
    }

    /**
     * One order row. create_time is a string of seconds; order_status 1 paid, 3 completed,
     * anything else expired.
     */
    public static class Item {

        private String id;
        private String orderid;
        private String title;
        private String create_time;
        private String money;
        private int order_status;

        public String getId() {
            return id;
        }

        public String getOrderid() {
            return orderid;
        }

        public String getTitle() {
            return title;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getMoney() {
            return money;
        }

        public int getOrder_status() {
            return order_status;
        }
    }
}
