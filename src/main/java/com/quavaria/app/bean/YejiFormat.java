package com.quavaria.app.bean;

import com.google.gson.Gson;

/**
 * One row of the performance report: a title, the order type it lists (1 own, 2 direct
 * subordinates, 3 their subordinates), its figures and its date range.
 */
public class YejiFormat {

    private String title;
    private int type;
    private Yeji.SubBean subBean;
    private String start_date;
    private String end_date;

    /**
     * A missing subBean becomes zero figures, because YjbgAdapter reads it on every row.
     */
    public YejiFormat(String title, int type, Yeji.SubBean subBean, String startDate, String endDate) {
        this.title = title;
        this.type = type;
        this.subBean = subBean != null ? subBean : new Gson().fromJson("{}", Yeji.SubBean.class);
        this.start_date = startDate;
        this.end_date = endDate;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public Yeji.SubBean getSubBean() {
        return subBean;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }
}
