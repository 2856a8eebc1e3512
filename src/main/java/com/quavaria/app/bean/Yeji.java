/*
 * Groups figures for four periods, yestoday, week, month and lastmonth, each held as a DayBean. A
 * DayBean holds the period's start and end date strings and three SubBean values, sub1, sub2 and
 * my. A SubBean holds two floats, money and income. DayBean and SubBean are Parcelable and nest,
 * since DayBean writes its dates and then each SubBean through writeParcelable. Yeji itself is not
 * Parcelable, so only a single DayBean or SubBean can travel that way.
 */
package com.quavaria.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Yeji {

    /**
     * Each period stays null until its setter is called.
     */
    private DayBean yestoday;
    private DayBean week;
    private DayBean month;
    private DayBean lastmonth;

    public DayBean getYestoday() {
        return yestoday;
    }

    public void setYestoday(DayBean yestoday) {
        this.yestoday = yestoday;
    }

    public DayBean getWeek() {
        return week;
    }

    public void setWeek(DayBean week) {
        this.week = week;
    }

    public DayBean getMonth() {
        return month;
    }

    public void setMonth(DayBean month) {
        this.month = month;
    }

    public DayBean getLastmonth() {
        return lastmonth;
    }

    public void setLastmonth(DayBean lastmonth) {
        this.lastmonth = lastmonth;
    }


    /**
     * Declares only a protected Parcel constructor, so code outside this package and its
     * subclasses obtains instances through CREATOR.
     */
    public static class DayBean implements Parcelable {

        private String start_date;
        private String end_date;
        private SubBean sub1;
        private SubBean sub2;
        private SubBean my;

        public String getStart_date() {
            return start_date;
        }

        public void setStart_date(String start_date) {
            this.start_date = start_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public void setEnd_date(String end_date) {
            this.end_date = end_date;
        }

        public SubBean getSub1() {
            return sub1;
        }

        public void setSub1(SubBean sub1) {
            this.sub1 = sub1;
        }

        public SubBean getSub2() {
            return sub2;
        }

        public void setSub2(SubBean sub2) {
            this.sub2 = sub2;
        }

        public SubBean getMy() {
            return my;
        }

        public void setMy(SubBean my) {
            this.my = my;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        protected DayBean(Parcel in) {
            start_date = in.readString();
            end_date = in.readString();
            // Each SubBean is read with SubBean's class loader so that the class name stored by
            // writeParcelable can be resolved. The three reads follow the write order sub1, sub2,
            // my.
            sub1 = in.readParcelable(SubBean.class.getClassLoader());
            sub2 = in.readParcelable(SubBean.class.getClassLoader());
            my = in.readParcelable(SubBean.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(start_date);
            dest.writeString(end_date);
            // writeParcelable records the class name before the fields, which readParcelable needs
            // in order to find SubBean.CREATOR; flags are passed on to each SubBean.
            dest.writeParcelable(sub1, flags);
            dest.writeParcelable(sub2, flags);
            dest.writeParcelable(my, flags);
        }

        /**
         * Rebuilds a DayBean from a parcel through the protected constructor.
         */
        public static final Creator<DayBean> CREATOR = new Creator<DayBean>() {
            @Override
            public DayBean createFromParcel(Parcel in) {
                return new DayBean(in);
            }

            @Override
            public DayBean[] newArray(int size) {
                return new DayBean[size];
            }
        };
    }

    /**
     * Two float amounts, money and income; a parcel holds exactly these two floats, in that order.
     */
    public static class SubBean implements Parcelable {
        private float money;
        private float income;

        public float getMoney() {
            return money;
        }

        public void setMoney(float money) {
            this.money = money;
        }

        public float getIncome() {
            return income;
        }

        public void setIncome(float income) {
            this.income = income;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads money before income, matching writeToParcel.
         */
        protected SubBean(Parcel in) {
            money = in.readFloat();
            income = in.readFloat();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(money);
            dest.writeFloat(income);
        }

        public static final Creator<SubBean> CREATOR = new Creator<SubBean>() {
            @Override
            public SubBean createFromParcel(Parcel in) {
                return new SubBean(in);
            }

            @Override
            public SubBean[] newArray(int size) {
                return new SubBean[size];
            }
        };
    }
}
