package com.quavaria.app.bean;

/**
 * The logged-in user, kept by GlobalData. sid is the session id that login and register return.
 * user_type "2" is a super VIP; sex "1" male, "2" female; code is the user's invite code.
 */
public class UserInfo {

    private String sid;
    private String mobile;
    private String avatar;
    private String code;
    private String user_type;
    private String nickname;
    private String real_name;
    private String sex;
    private String birthday;
    private String wechat;
    private String qq;
    private String email;
    private String alipay;
    private String alipay_uname;

    public String getSid() {
        return sid;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCode() {
        return code;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getNickname() {
        return nickname;
    }

    public String getReal_name() {
        return real_name;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getWechat() {
        return wechat;
    }

    public String getQq() {
        return qq;
    }

    public String getEmail() {
        return email;
    }

    public String getAlipay() {
        return alipay;
    }

    public String getAlipay_uname() {
        return alipay_uname;
    }
}
