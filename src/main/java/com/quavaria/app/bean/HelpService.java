package com.quavaria.app.bean;

/**
 * The customer-service contacts shown by the kefu dialog.
 */
public class HelpService {

    private String wechat;
    private String qq;
    private String mobile;
    private String work_time;

    public String getWechat() {
        return wechat;
    }

    public String getQq() {
        return qq;
    }

    public String getMobile() {
        return mobile;
    }

    public String getWork_time() {
        return work_time;
    }
}
