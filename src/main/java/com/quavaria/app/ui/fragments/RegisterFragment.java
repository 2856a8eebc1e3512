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
import com.quavaria.app.bean.UserInfo;
import com.quavaria.app.net.ZqDefaultEmptyObserver;
import com.quavaria.app.net.ZqDefaultObserver;
import com.quavaria.app.net.ZqNetClient;
import com.quavaria.app.ui.activity.LoginActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Registers with phone, SMS code, password and an optional invite code; the new user is logged in.
 */
public class RegisterFragment extends AppBaseFragment {
    EditText etPhone;
    EditText etCode;
    EditText etPsw;
    EditText etInvite;
    TextView tvGetCode;

    @Override
    protected int layoutID() {
        return R.layout.fragment_register;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etPhone = view.findViewById(R.id.et_reg_phone);
        etCode = view.findViewById(R.id.et_reg_code);
        etPsw = view.findViewById(R.id.et_reg_psw);
        etInvite = view.findViewById(R.id.et_reg_invite);
        tvGetCode = view.findViewById(R.id.tv_reg_get_code);
        tvGetCode.setOnClickListener(v -> sendCode());
        view.findViewById(R.id.btn_register).setOnClickListener(v -> doRegister());
        view.findViewById(R.id.tv_reg_to_login).setOnClickListener(v -> login().showPswLogin());
    }

    private LoginActivity login() {
        return (LoginActivity) getActivity();
    }

    private void sendCode() {
        String phone = etPhone.getText().toString().trim();
        if (!LoginActivity.checkPhoneNum(login(), phone)) return;
        HashMap<Object, Object> map = new HashMap<>();
        map.put("mobile", phone);
        ZqNetClient.get().getRegisterCode(map)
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

    private void doRegister() {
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
        map.put("invite_code", etInvite.getText().toString().trim());
        ZqNetClient.get().register(map)
                .compose(this.<BaseNetResp<UserInfo>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZqDefaultObserver<BaseNetResp<UserInfo>>() {
                    @Override
                    public void onSuccessNext(BaseNetResp<UserInfo> resp) {
                        login().showToast("注册成功");
                        QuickLoginFragment.onLogin(getActivity(), resp.getData());
                    }
                });
    }
}
