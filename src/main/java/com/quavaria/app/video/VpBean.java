package com.quavaria.app.video;

/**
 * One page of the goods media pager: type 1 is an image, type 2 the video with its cover image.
 */
public class VpBean {
    public static final int TYPE_VIDEO = 2;

    private int type;
    private String coverUrl;
    private String url;

    public VpBean(int type, String url) {
        this(type, null, url);
    }

    public VpBean(int type, String coverUrl, String url) {
        this.type = type;
        this.coverUrl = coverUrl;
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getUrl() {
        return url;
    }
}
