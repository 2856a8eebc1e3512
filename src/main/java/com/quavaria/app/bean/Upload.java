/*
 * Serializable response model made of an int code and a result list of Data entries, each holding
 * content, an int nofuzzy, two URL strings and a refCount string. The result list starts empty,
 * not null.
 */
package com.quavaria.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Upload implements Serializable {
    public static class Data implements Serializable {
        public String content;
        public int nofuzzy;
        public String callingUrl;
        public String calledUrl;
        public String refCount;

    }
    public ArrayList<Data> result = new ArrayList<>();
    public int code;
}
