package com.quavaria.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The customer-service contacts shown by the kefu dialog. Parcelable, so it can go into the
 * dialog's arguments.
 */
public class HelpService implements Parcelable {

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

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected HelpService(Parcel in) {
        wechat = in.readString();
        qq = in.readString();
        mobile = in.readString();
        work_time = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(wechat);
        dest.writeString(qq);
        dest.writeString(mobile);
        dest.writeString(work_time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HelpService> CREATOR = new Creator<HelpService>() {
        @Override
        public HelpService createFromParcel(Parcel in) {
            return new HelpService(in);
        }

        @Override
        public HelpService[] newArray(int size) {
            return new HelpService[size];
        }
    };
}
