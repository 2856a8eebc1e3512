/*
 * Resets a forgotten password inside LoginActivity. The code label requests a forget-password SMS
 * code through QuickLoginFragment.sendCode. The reset button checks phone, code and new password
 * in that order and posts all three. On success it shows a toast and switches LoginActivity to
 * password login. The link at the bottom switches to password login without sending any request.
 */
package com.quavaria.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavaria.app.R;
import com.quavaria.app.base.AppBaseFragment;
import com.quavaria.app.bean.BaseNetResp;
import com.quavaria.app.net.ZqDefaultEmptyObserver;
import com.quavaria.app.net.ZqNetClient;
import com.quavaria.app.ui.activity.LoginActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Resets a forgotten password with an SMS code, then goes back to password login.
 */
public class LoginForgetPswFragment extends AppBaseFragment {
    EditText etPhone;
    EditText etCode;
    EditText etPsw;

    @Override
    protected int layoutID() {
        return R.layout.fragment_login_forget_psw;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etPhone = view.findViewById(R.id.et_forget_phone);
        etCode = view.findViewById(R.id.et_forget_code);
        etPsw = view.findViewById(R.id.et_forget_psw);
        // The shared sendCode differs between screens only in the request passed here; the tapped
        // label gets the countdown.
        view.findViewById(R.id.tv_forget_get_code).setOnClickListener(v ->
                QuickLoginFragment.sendCode(login(), etPhone, (TextView) v, ZqNetClient.get()::getForgetPswCode));
        view.findViewById(R.id.btn_forget).setOnClickListener(v -> doReset());
        view.findViewById(R.id.tv_forget_to_login).setOnClickListener(v -> login().showPswLogin());
    }

    /**
     * The cast assumes LoginActivity hosts this fragment; the shared checks and screen switches
     * are reached through it.
     */
    private LoginActivity login() {
        return (LoginActivity) getActivity();
    }

    private void doReset() {
        String phone = etPhone.getText().toString().trim();
        // The checks stop at the first failing field, so each tap shows at most one toast.
        if (!LoginActivity.checkPhoneNum(login(), phone)) return;
        String code = etCode.getText().toString().trim();
        if (!QuickLoginFragment.checkFilled(login(), code, "请输入验证码")) return;
        String psw = etPsw.getText().toString().trim();
        // The password is trimmed like the other fields, so leading and trailing spaces are never
        // sent.
        if (!QuickLoginFragment.checkFilled(login(), psw, "请输入密码")) return;
        HashMap<Object, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("code", code);
        map.put("password", psw);
        ZqNetClient.get().forgetPsw(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZqDefaultEmptyObserver() {
                    @Override
                    public void onSuccessNext(BaseNetResp resp) {
                        // After a reset the user is not logged in but is taken to password login
                        // to sign in with the new password.
                        login().showToast("密码已重置，请登录");
                        login().showPswLogin();
                    }
                });
    }
}
