package com.quavaria.app.bean;

/**
 * The device, sent as JSON in the device field of the ad request.
 */
public class DeviceInfo {

    private String model;
    private String os_version;
    private String app_version;
    private int screen_width;
    private int screen_height;

    public void setModel(String model) {
        this.model = model;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setScreen_width(int screen_width) {
        this.screen_width = screen_width;
    }

    public void setScreen_height(int screen_height) {
        this.screen_height = screen_height;
    }
}
