/*
 * Keeps the logged-in user and the session ID in memory, each backed by persistent storage.
 * Getters load from storage only when the memory copy is empty, and setters write through to
 * storage.
 */
package com.quavaria.app.dao;

import android.text.TextUtils;

import com.orhanobut.hawk.Hawk;
import com.quavaria.app.bean.UserInfo;

public class GlobalData {
    private static GlobalData mInstance;
    public static GlobalData get(){
        if(mInstance == null){
            synchronized (GlobalData.class){
                if(mInstance == null){
                    mInstance = new GlobalData();
                }
            }
        }
        return mInstance;
    }

    UserInfo mUserInfo;

    String mSessionID;

    public void clearUserInfo(){
        Hawk.put("userInfo", null);
        mUserInfo = null;
    }

    /**
     * A null info clears only the memory copy, so the next getUserInfo reloads the stored user;
     * clearUserInfo removes both.
     */
    public void setUserInfo(UserInfo info){
        mUserInfo = info;
        if(mUserInfo != null)
            Hawk.put("userInfo", mUserInfo);
    }

    public UserInfo getUserInfo(){
        if(mUserInfo == null)
            mUserInfo = Hawk.get("userInfo");
        return mUserInfo;
    }

    /**
     * An empty string counts as missing, so it also triggers a reload from SP.
     */
    public String getSessionID(){
        if(TextUtils.isEmpty(mSessionID))
            mSessionID = AppDatas.SP().getString("sessionID");
        return mSessionID;
    }

    public void setSessionID(String sessionID){
        mSessionID = sessionID;
        AppDatas.SP().putString("sessionID", mSessionID);
    }
}
