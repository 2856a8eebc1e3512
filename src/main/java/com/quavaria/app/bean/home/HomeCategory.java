package com.quavaria.app.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A goods category. app_icon is a full URL or a path on ZQ_URL. Travels as a Parcelable to the
 * category list screen.
 */
public class HomeCategory implements Parcelable {

    private String id;
    private String name;
    private String app_icon;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getApp_icon() {
        return app_icon;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected HomeCategory(Parcel in) {
        id = in.readString();
        name = in.readString();
        app_icon = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(app_icon);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomeCategory> CREATOR = new Creator<HomeCategory>() {
        @Override
        public HomeCategory createFromParcel(Parcel in) {
            return new HomeCategory(in);
        }

        @Override
        public HomeCategory[] newArray(int size) {
            return new HomeCategory[size];
        }
    };
}
