package com.quavaria.app.bean;

/**
 * The reply envelope of every API call: {"code":0,"msg":"","data":...}. code 0 is success; any
 * other code comes with a msg to show (1001: not logged in).
 */
public class BaseNetResp<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
