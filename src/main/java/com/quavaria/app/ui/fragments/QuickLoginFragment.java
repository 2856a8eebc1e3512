package com.quavaria.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavaria.app.R;
import com.quavaria.app.base.AppBaseActivity;
import com.quavaria.app.base.AppBaseFragment;
import com.quavaria.app.bean.BaseNetResp;
import com.quavaria.app.bean.UserInfo;
import com.quavaria.app.common.CountDownUtil;
import com.quavaria.app.dao.GlobalData;
import com.quavaria.app.dao.HomeModel;
import com.quavaria.app.net.ZqDefaultEmptyObserver;
import com.quavaria.app.net.ZqDefaultObserver;
import com.quavaria.app.net.ZqNetClient;
import com.quavaria.app.ui.activity.LoginActivity;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Login with phone and SMS code, the first screen of LoginActivity. Also holds what the other
 * login fragments and UpdatePhoneActivity share: the SMS code request, the field checks and the
 * login request.
 */
public class QuickLoginFragment extends AppBaseFragment {
    EditText etPhone;
    EditText etCode;

    @Override
    protected int layoutID() {
        return R.layout.fragment_quick_login;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etPhone = view.findViewById(R.id.et_quick_phone);
        etCode = view.findViewById(R.id.et_quick_code);
        view.findViewById(R.id.tv_quick_get_code).setOnClickListener(v ->
                sendCode(login(), etPhone, (TextView) v, ZqNetClient.get()::getLoginCode));
        view.findViewById(R.id.btn_quick_login).setOnClickListener(v -> doLogin());
        view.findViewById(R.id.tv_quick_to_psw).setOnClickListener(v -> login().showPswLogin());
        view.findViewById(R.id.tv_quick_to_register).setOnClickListener(v -> login().showRegister());
    }

    private LoginActivity login() {
        return (LoginActivity) getActivity();
    }

    private void doLogin() {
        String phone = etPhone.getText().toString().trim();
        if (!LoginActivity.checkPhoneNum(login(), phone)) return;
        String code = etCode.getText().toString().trim();
        if (!checkFilled(login(), code, "请输入验证码")) return;
        HashMap<Object, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("code", code);
        sendLogin(login(), ZqNetClient.get().quickLogin(map));
    }

    /**
     * Like the empty checks of ModifyPswActivity: an empty text shows the toast and gives false.
     */
    public static boolean checkFilled(AppBaseActivity activity, String text, String emptyToast) {
        if (!TextUtils.isEmpty(text)) return true;
        activity.showToast(emptyToast);
        return false;
    }

    /**
     * Asks the server for an SMS code to the phone of etPhone, once it passes the phone check.
     * When the code is sent, the label runs the 60 s resend countdown of ModifyPswActivity and is
     * unclickable until it ends; the countdown is not tied to the lifecycle, a label whose screen
     * has gone just keeps its text.
     */
    public static void sendCode(AppBaseActivity activity, EditText etPhone, TextView tvCode,
                                Function<HashMap<Object, Object>, Observable<BaseNetResp>> request) {
        String phone = etPhone.getText().toString().trim();
        if (!LoginActivity.checkPhoneNum(activity, phone)) return;
        HashMap<Object, Object> map = new HashMap<>();
        map.put("mobile", phone);
        Observable.just(map).flatMap(request)
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZqDefaultEmptyObserver() {
                    @Override
                    public void onSuccessNext(BaseNetResp resp) {
                        CountDownUtil.countdown(60).compose(activity.bindUntilEvent(ActivityEvent.DESTROY)).subscribe(seconds -> {
                            tvCode.setClickable(false);
                            tvCode.setText("再次发送(" + seconds + "s)");
                        }, e -> {
                        }, () -> {
                            tvCode.setClickable(true);
                            tvCode.setText("获取验证码");
                        });
                    }
                });
    }

    /**
     * Sends a login or register request. On success it keeps the session id and the user, caches
     * the user's share info and closes login.
     */
    static void sendLogin(LoginActivity activity, Observable<BaseNetResp<UserInfo>> request) {
        request.compose(activity.<BaseNetResp<UserInfo>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZqDefaultObserver<BaseNetResp<UserInfo>>() {
                    @Override
                    public void onSuccessNext(BaseNetResp<UserInfo> resp) {
                        GlobalData.get().setSessionID(resp.getData().getSid());
                        GlobalData.get().setUserInfo(resp.getData());
                        HomeModel.cacheShareInfo();
                        activity.finish();
                    }
                });
    }
}
