package com.quavaria.app.bean;

/**
 * A share picture and whether it is picked.
 */
public class CheckableImg {

    private String img;
    private boolean check;

    public CheckableImg(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
