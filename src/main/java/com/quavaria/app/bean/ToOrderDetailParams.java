/*
 * Bundles an order id with an order type code so that both can be passed as a single Parcelable
 * value. The Parcel constructor and writeToParcel must keep the same field order, id first and
 * then ordertype.
 */
package com.quavaria.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ToOrderDetailParams implements Parcelable {
    private String id;
    private int ordertype;

    public ToOrderDetailParams(String id, int ordertype) {
        this.id = id;
        this.ordertype = ordertype;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    /**
     * Called only through CREATOR; reading the int before the string would misread the parcel.
     */
    protected ToOrderDetailParams(Parcel in) {
        id = in.readString();
        ordertype = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(ordertype);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild single instances and arrays of this class when the value is
     * unparcelled.
     */
    public static final Creator<ToOrderDetailParams> CREATOR = new Creator<ToOrderDetailParams>() {
        @Override
        public ToOrderDetailParams createFromParcel(Parcel in) {
            return new ToOrderDetailParams(in);
        }

        @Override
        public ToOrderDetailParams[] newArray(int size) {
            return new ToOrderDetailParams[size];
        }
    };
}
