package com.quavaria.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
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
    TextView tvGetCode;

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
        tvGetCode = view.findViewById(R.id.tv_forget_get_code);
        tvGetCode.setOnClickListener(v -> sendCode());
        view.findViewById(R.id.btn_forget).setOnClickListener(v -> doReset());
        view.findViewById(R.id.tv_forget_to_login).setOnClickListener(v -> login().showPswLogin());
    }

    private LoginActivity login() {
        return (LoginActivity) getActivity();
    }

    private void sendCode() {
        String phone = etPhone.getText().toString().trim();
        if (!LoginActivity.checkPhoneNum(login(), phone)) return;
        HashMap<Object, Object> map = new HashMap<>();
        map.put("mobile", phone);
        ZqNetClient.get().getForgetPswCode(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZqDefaultEmptyObserver() {
                    @Override
                    public void onSuccessNext(BaseNetResp resp) {
                        QuickLoginFragment.startCountDown(tvGetCode);
                    }
                });
    }

    private void doReset() {
        String phone = etPhone.getText().toString().trim();
        if (!LoginActivity.checkPhoneNum(login(), phone)) return;
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            login().showToast("请输入验证码");
            return;
        }
        String psw = etPsw.getText().toString().trim();
        if (TextUtils.isEmpty(psw)) {
            login().showToast("请输入密码");
            return;
        }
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
                        login().showToast("密码已重置，请登录");
                        login().showPswLogin();
                    }
                });
    }
}
