/*
 * Describes one edit of a user field: the title to show, the name of the field being changed and
 * its current value. A screen can therefore receive all three as a single Parcelable. Each value
 * is a String, written and read in the order title, updateFieldName, originFieldValue. Adding a
 * field means adding it at the same position in both the Parcel constructor and writeToParcel.
 */
package com.quavaria.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UpdateUserInfo implements Parcelable {

    private String title; // 对应前台显示的标题，例如，“修改昵称” “修改手机号码”
    private String updateFieldName; // 需要修改的字段名
    private String originFieldValue; // 原始的字段值

    public UpdateUserInfo(String title, String updateFieldName, String originFieldValue) {
        this.title = title;
        this.updateFieldName = updateFieldName;
        this.originFieldValue = originFieldValue;
    }

    /**
     * Called through CREATOR. Null strings come back as null because Parcel's writeString and
     * readString both accept null.
     */
    protected UpdateUserInfo(Parcel in) {
        title = in.readString();
        updateFieldName = in.readString();
        originFieldValue = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(updateFieldName);
        dest.writeString(originFieldValue);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdateFieldName() {
        return updateFieldName;
    }

    public void setUpdateFieldName(String updateFieldName) {
        this.updateFieldName = updateFieldName;
    }

    public String getOriginFieldValue() {
        return originFieldValue;
    }

    public void setOriginFieldValue(String originFieldValue) {
        this.originFieldValue = originFieldValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UpdateUserInfo> CREATOR = new Creator<UpdateUserInfo>() {
        @Override
        public UpdateUserInfo createFromParcel(Parcel in) {
            return new UpdateUserInfo(in);
        }

        @Override
        public UpdateUserInfo[] newArray(int size) {
            return new UpdateUserInfo[size];
        }
    };
}
