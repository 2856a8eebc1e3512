package com.quavaria.app.ui.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavaria.app.R;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Login with phone and SMS code, the first screen of LoginActivity. Also holds what the other
 * login fragments share: the resend countdown and the steps after a successful login.
 */
public class QuickLoginFragment extends AppBaseFragment {
    EditText etPhone;
    EditText etCode;
    TextView tvGetCode;

    @Override
    protected int layoutID() {
        return R.layout.fragment_quick_login;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etPhone = view.findViewById(R.id.et_quick_phone);
        etCode = view.findViewById(R.id.et_quick_code);
        tvGetCode = view.findViewById(R.id.tv_quick_get_code);
        tvGetCode.setOnClickListener(v -> sendCode());
        view.findViewById(R.id.btn_quick_login).setOnClickListener(v -> doLogin());
        view.findViewById(R.id.tv_quick_to_psw).setOnClickListener(v -> login().showPswLogin());
        view.findViewById(R.id.tv_quick_to_register).setOnClickListener(v -> login().showRegister());
    }

    private LoginActivity login() {
        return (LoginActivity) getActivity();
    }

    private void sendCode() {
        String phone = etPhone.getText().toString().trim();
        if (!LoginActivity.checkPhoneNum(login(), phone)) return;
        HashMap<Object, Object> map = new HashMap<>();
        map.put("mobile", phone);
        ZqNetClient.get().getLoginCode(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZqDefaultEmptyObserver() {
                    @Override
                    public void onSuccessNext(BaseNetResp resp) {
                        startCountDown(tvGetCode);
                    }
                });
    }

    private void doLogin() {
        String phone = etPhone.getText().toString().trim();
        if (!LoginActivity.checkPhoneNum(login(), phone)) return;
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            login().showToast("请输入验证码");
            return;
        }
        HashMap<Object, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("code", code);
        ZqNetClient.get().quickLogin(map)
                .compose(this.<BaseNetResp<UserInfo>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZqDefaultObserver<BaseNetResp<UserInfo>>() {
                    @Override
                    public void onSuccessNext(BaseNetResp<UserInfo> resp) {
                        onLogin(getActivity(), resp.getData());
                    }
                });
    }

    /**
     * The 60 s resend countdown of ModifyPswActivity: the label is unclickable until it ends. It
     * is not tied to the lifecycle; a label whose screen has gone just keeps its text.
     */
    static void startCountDown(TextView tvCode) {
        CountDownUtil.countdown(60).subscribe(seconds -> {
            tvCode.setClickable(false);
            tvCode.setText("再次发送(" + seconds + "s)");
        }, e -> {
        }, () -> {
            tvCode.setClickable(true);
            tvCode.setText("获取验证码");
        });
    }

    /**
     * After login or register: keeps the session id and the user, caches the user's share info
     * and the customer-service info, and closes login.
     */
    static void onLogin(Activity activity, UserInfo info) {
        GlobalData.get().setSessionID(info.getSid());
        GlobalData.get().setUserInfo(info);
        HomeModel.cacheShareInfo();
        HomeModel.cacheHelpService();
        activity.finish();
    }
}
