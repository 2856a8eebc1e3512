package com.quavaria.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One goods in a list. Travels as a Parcelable to the detail screen. coupon_total and
 * coupon_receive are numeric strings; isvideo "0" means no video.
 */
public class GoodsListItem implements Parcelable {

    private String goods_id;
    private String coupon_id;
    private String title;
    private String img;
    private String isvideo;
    private String coupon_total;
    private String coupon_receive;
    private String discount_price;
    private String coupon_price;
    private String volume;

    public String getGoods_id() {
        return goods_id;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getIsvideo() {
        return isvideo;
    }

    public String getCoupon_total() {
        return coupon_total;
    }

    public String getCoupon_receive() {
        return coupon_receive;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public String getVolume() {
        return volume;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected GoodsListItem(Parcel in) {
        goods_id = in.readString();
        coupon_id = in.readString();
        title = in.readString();
        img = in.readString();
        isvideo = in.readString();
        coupon_total = in.readString();
        coupon_receive = in.readString();
        discount_price = in.readString();
        coupon_price = in.readString();
        volume = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goods_id);
        dest.writeString(coupon_id);
        dest.writeString(title);
        dest.writeString(img);
        dest.writeString(isvideo);
        dest.writeString(coupon_total);
        dest.writeString(coupon_receive);
        dest.writeString(discount_price);
        dest.writeString(coupon_price);
        dest.writeString(volume);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GoodsListItem> CREATOR = new Creator<GoodsListItem>() {
        @Override
        public GoodsListItem createFromParcel(Parcel in) {
            return new GoodsListItem(in);
        }

        @Override
        public GoodsListItem[] newArray(int size) {
            return new GoodsListItem[size];
        }
    };
}
