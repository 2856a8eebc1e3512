package com.quavaria.app.bean;

import java.util.List;

/**
 * The pictures and text for sharing one goods.
 */
public class GoodsShareInfo {

    private List<String> pics;
    private String content;

    public List<String> getPics() {
        return pics;
    }

    public String getContent() {
        return content;
    }
}
