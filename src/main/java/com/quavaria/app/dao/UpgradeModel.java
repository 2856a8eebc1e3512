/*
 * Checks the server for a newer app version and offers it in a dialog. Both check methods first
 * need READ_EXTERNAL_STORAGE; without it they request the permission and stop. Otherwise they send
 * the current version code, read the raw body, turn it into UpdateInfo with parseResp and call
 * showUpdateDialog. That dialog either starts a download through DownloadService or records the
 * version as ignored. checkBackground respects the ignored version, while check shows any offered
 * update and can also decrypt the body. Network failures reach empty onFailure handlers, so
 * nothing is shown.
 */
package com.quavaria.app.dao;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.quavaria.app.ZqApp;
import com.quavaria.app.base.AppBaseActivity;
import com.quavaria.app.bean.CacheCheckUpdate;
import com.quavaria.app.bean.UpdateInfo;
import com.quavaria.app.common.AppUtils;
import com.quavaria.app.common.download.DownloadService;
import com.quavaria.app.encrypt.Security;
import com.quavaria.app.net.ZqNetClient;
import com.quavaria.app.ui.views.dialog.UpdateInfoDialog;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpgradeModel {
    public void checkBackground(final AppBaseActivity ctx){
        // Without the permission, the request is made with code 22 and this call returns without
        // checking. Nothing here retries after the user answers.
        if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.READ_EXTERNAL_STORAGE) !=  PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ctx, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 22);
            return;
        }

        ZqNetClient.get().upgrade(AppUtils.versionCode()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    try {
                        String s = response.body().string();
                        Logger.d(s);

                        UpdateInfo info = parseResp(ctx, s);
                        if(info != null){
                            CacheCheckUpdate data = Hawk.get(CacheCheckUpdate.KEY, new CacheCheckUpdate());
                            // Shows the dialog only for a version above the one the user chose to
                            // ignore. For example, with 5 ignored, server version 5 gives no
                            // dialog and version 6 shows it.
                            if(data.getIgnoreVersion() < info.getVersion_num()){
                                showUpdateDialog(info.getContent(), info.getUrl(), info.getVersion_num());
                            }
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    public void check(final AppBaseActivity ctx, final boolean showIsLatestToast){

        if (ActivityCompat.checkSelfPermission(ctx, Manifest.permission.READ_EXTERNAL_STORAGE) !=  PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ctx, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 22);
            return;
        }

        int ver = AppUtils.versionCode();
        ZqNetClient.get().upgrade(ver).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    try {
                        String s = response.body().string();
                        Logger.d(s);
                        // A body without the text "code" is treated as encrypted and is decrypted
                        // with the key from Security. The decrypted text replaces the body only if
                        // it is non-empty and itself contains "code"; otherwise the original body
                        // is parsed.
                        if(!TextUtils.isEmpty(s) && !s.contains("code")){
                            //尝试解密
                            String key = Security.getKey();
                            String newS = Security.decrypt(s, key);
                            if(!TextUtils.isEmpty(newS) && newS.contains("code")){
                                s = newS;
                                Logger.d(s);
                            }
                        }
                        UpdateInfo info = parseResp(ctx, s);
                        if(info != null){
                            // Unlike checkBackground, this path does not consult the ignored
                            // version, so a manual check always offers the update.
                            showUpdateDialog(info.getContent(), info.getUrl(), info.getVersion_num());
                        }else {
                            //不用更新  可能有错误
                            if(showIsLatestToast)
                                ctx.showToast("已经是最新版本");
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Returns UpdateInfo only for code 0 with a non-empty data value, which Gson converts from its
     * string form. For any other code it shows the server's msg as a toast and returns null.
     * Malformed JSON, or a missing "code" or "msg" key, ends in the catch and also gives null. So
     * a null result covers both "no update" and errors.
     */
    private UpdateInfo parseResp(AppBaseActivity ctx, String response){
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("code");

            if(code == 0){
                Object json = jsonObject.get("data");
                if(json == null){
                    return null;
                }else {
                    Gson gson = new Gson();
                    String tmp = json.toString();
                    Logger.d(tmp);
                    if(!TextUtils.isEmpty(tmp)){
                        return gson.fromJson(tmp, UpdateInfo.class);
                    }else {
                        return null;
                    }
                }
            }else {
                String msg = jsonObject.getString("msg");
                if(!TextUtils.isEmpty(msg)){
                    ctx.showToast(msg);
                    return null;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Acts instead of returning a value. Code 0 with data shows the dialog directly. An empty data
     * string toasts the top activity when showCurrentIsLatestVersion is set. Other codes toast msg
     * on ctx.
     */
    private void parseResp(AppBaseActivity ctx, String response, boolean showCurrentIsLatestVersion){
        try {
            JSONObject jsonObject = new JSONObject(response);
            int code = jsonObject.getInt("code");

            if(code == 0){
                Object json = jsonObject.get("data");
                if(json == null){
                    if(showCurrentIsLatestVersion) {
                        ctx.showToast("当前是最新版本");
                    }
                }else {
                    Gson gson = new Gson();
                    String tmp = json.toString();
                    Logger.d(tmp);
                    if(!TextUtils.isEmpty(tmp)){
                        UpdateInfo info = gson.fromJson(tmp, UpdateInfo.class);
                        if(info != null){
                            showUpdateDialog(info.getContent(), info.getUrl(), info.getVersion_num());
                        }
                    }else {
                        if(showCurrentIsLatestVersion) {
                            AppBaseActivity topActivity = ZqApp.getInstance().getTopActivity();
                            if(topActivity != null)
                                topActivity.showToast("当前已经是最新版本");
                        }
                    }
                }
            }else {
                String msg = jsonObject.getString("msg");
                if(!TextUtils.isEmpty(msg)){
                    ctx.showToast(msg);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showUpdateDialog(String content, final String downURL, final int version){
        // The dialog attaches to whatever activity is on top when the response arrives, not the
        // one that started the check. If no activity is on top, nothing is shown.
        final AppBaseActivity ctx = ZqApp.getInstance().getTopActivity();
        if(ctx != null){
            UpdateInfoDialog updateInfoDialog = UpdateInfoDialog.getInstance(content);
            updateInfoDialog.show(ctx.getSupportFragmentManager(), "update");
            updateInfoDialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //下载
                    if(DownloadService.isRunning){
                        return ;
                    }
                    // Reached only when DownloadService does not report itself running; the
                    // download URL travels in the "downloadURL" extra.
                    Intent intent = new Intent(ctx, DownloadService.class);
                    intent.putExtra("downloadURL", downURL);
                    ctx.startService(intent);
                }
            });
            updateInfoDialog.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //忽略当前版本
                    CacheCheckUpdate data = new CacheCheckUpdate(System.currentTimeMillis(), version);
                    // checkBackground compares against this stored version, so this version and
                    // older ones are no longer offered in the background.
                    Hawk.put(CacheCheckUpdate.KEY, data);
                }
            });
        }
    }
}
