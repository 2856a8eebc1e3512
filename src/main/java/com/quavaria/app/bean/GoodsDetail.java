package com.quavaria.app.bean;

import java.util.List;

/**
 * One goods with its coupon. Prices are numeric strings (GoodsDetailActivity adds them as
 * BigDecimal); image URLs may start with "//".
 */
public class GoodsDetail {

    private String title;
    private String intro;
    private String video;              // "" when the goods has no video
    private List<String> small_images;
    private List<String> detail;       // detail image URLs
    private String discount_price;     // price after the coupon
    private String coupon_price;
    private String volume;
    private String end_date;
    private String coupon_url;
    private List<GoodsListItem> recommends;

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public String getVideo() {
        return video;
    }

    public List<String> getSmall_images() {
        return small_images;
    }

    public List<String> getDetail() {
        return detail;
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

    public String getEnd_date() {
        return end_date;
    }

    public String getCoupon_url() {
        return coupon_url;
    }

    public List<GoodsListItem> getRecommends() {
        return recommends;
    }
}
