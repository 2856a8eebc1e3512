package com.quavaria.app.bean;

/**
 * One withdrawal. create_time is in seconds; pay_time is a date text. status 0 unpaid,
 * 1 rejected, 2 approved, 3 paid.
 */
public class Tixian {

    private String money;
    private long create_time;
    private int status;
    private String pay_money;
    private String pay_time;

    public String getMoney() {
        return money;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getStatus() {
        return status;
    }

    public String getPay_money() {
        return pay_money;
    }

    public String getPay_time() {
        return pay_time;
    }
}
