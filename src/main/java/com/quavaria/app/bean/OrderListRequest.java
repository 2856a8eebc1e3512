/*
 * Collects the parameters of an order-list query: a date range, a status filter, an order type and
 * a page number, all starting from defaults set in the constructor. Callers change fields through
 * setters and then call build() to turn them into a string map. The object can also travel between
 * components as a Parcelable, whose read and write orders must stay in step.
 */
package com.quavaria.app.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quavaria.app.common.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class OrderListRequest implements Parcelable {

    /**
     * Status codes sent as the status parameter; a new request uses STATUS_DEFAULT.
     */
    public static final int STATUS_DEFAULT = 0; // 默认
    public static final int STATUS_PAY = 1;     // 已体验，待支付
    public static final int STATUS_FAIL = 2;    // 已失效
    public static final int STATUS_WORK = 3;    // 已完成


    /**
     * Order-type codes sent as the ordertype parameter; a new request uses ORDER_TYPE_MINE.
     */
    public static final int ORDER_TYPE_MINE = 1;        //我的订单
    public static final int ORDER_TYPE_NEXT = 2;        //下级订单
    public static final int ORDER_TYPE_NEXT_NEXT = 3;   //下下级订单

    private String startTime;
    private String endTime;
    private int status;
    private int ordertype;
    private int page;

    public OrderListRequest() {
        // When AppUtils.todayIsFirstDayOnMonth() holds, the start comes from
        // getLastMonthFirstDay(); otherwise it comes from getMonthFirstDay().
        if (AppUtils.todayIsFirstDayOnMonth()) {
            startTime = AppUtils.getLastMonthFirstDay();
        } else {
            startTime = AppUtils.getMonthFirstDay();
        }
        endTime = AppUtils.getLastDay();
        status = STATUS_DEFAULT;
        ordertype = ORDER_TYPE_MINE;
        // Pages are counted from 1, not 0.
        page = 1;
    }

    public static OrderListRequest newDefaultRequest() {
        return new OrderListRequest();
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Numbers become strings by concatenation, so page 2 gives "2". start_date is always put, even
     * when it is null, while end_date is left out when it is null or empty.
     */
    public Map<String, String> build() {
        Map<String, String> map = new HashMap<>();
        map.put("ordertype", ordertype + "");
        map.put("status", status + "");
        map.put("start_date", startTime);
        if (!TextUtils.isEmpty(endTime)) {
            map.put("end_date", endTime);
        }
        map.put("page", page + "");
        return map;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, two strings and then three
     * ints; any new field must go at the same position in both.
     */
    protected OrderListRequest(Parcel in) {
        startTime = in.readString();
        endTime = in.readString();
        status = in.readInt();
        ordertype = in.readInt();
        page = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(startTime);
        dest.writeString(endTime);
        dest.writeInt(status);
        dest.writeInt(ordertype);
        dest.writeInt(page);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OrderListRequest> CREATOR = new Creator<OrderListRequest>() {
        @Override
        public OrderListRequest createFromParcel(Parcel in) {
            return new OrderListRequest(in);
        }

        @Override
        public OrderListRequest[] newArray(int size) {
            return new OrderListRequest[size];
        }
    };
}
