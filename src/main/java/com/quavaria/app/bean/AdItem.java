package com.quavaria.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One ad position with its ads. page says where it goes ("index" home feed, "launch" welcome,
 * "findcoupon" the coupon tab); type is the RecommendAdapter item type of the block (1 big image,
 * 2 banner, 3 rmtj, 5 big category, 20 banner_2, 21 zqg, 3999 hjzb).
 */
public class AdItem {

    private String page;
    private int type;
    private String position_name;
    private String show_title;   // "1" shows position_name as the block title
    private String width;        // numeric strings, see RecommendAdapter
    private String height;
    private List<ListsBean> lists;

    public String getPage() {
        return page;
    }

    public int getType() {
        return type;
    }

    public String getPosition_name() {
        return position_name;
    }

    public String getShow_title() {
        return show_title;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public List<ListsBean> getLists() {
        return lists;
    }

    /**
     * One ad: its picture and the link JumpHelper opens. Travels as a Parcelable.
     */
    public static class ListsBean implements Parcelable {

        private String name;
        private String img_path;
        private String link;

        public String getName() {
            return name;
        }

        public String getImg_path() {
            return img_path;
        }

        public String getLink() {
            return link;
        }

        /**
         * Reads the fields in the order writeToParcel writes them.
         */
        protected ListsBean(Parcel in) {
            name = in.readString();
            img_path = in.readString();
            link = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(img_path);
            dest.writeString(link);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ListsBean> CREATOR = new Creator<ListsBean>() {
            @Override
            public ListsBean createFromParcel(Parcel in) {
                return new ListsBean(in);
            }

            @Override
            public ListsBean[] newArray(int size) {
                return new ListsBean[size];
            }
        };
    }
}
