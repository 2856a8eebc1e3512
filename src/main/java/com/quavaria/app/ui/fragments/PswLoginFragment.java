/*
 * Logs in with phone and password inside LoginActivity. The button checks both fields and then
 * hands the login request to QuickLoginFragment.sendLogin, which stores the session and user and
 * closes login. Two links switch LoginActivity to the forgot-password and SMS-login screens.
 */
package com.quavaria.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;

import com.quavaria.app.R;
import com.quavaria.app.base.AppBaseFragment;
import com.quavaria.app.net.ZqNetClient;
import com.quavaria.app.ui.activity.LoginActivity;

import java.util.HashMap;

/**
 * Login with phone and password.
 */
public class PswLoginFragment extends AppBaseFragment {
    EditText etPhone;
    EditText etPsw;

    @Override
    protected int layoutID() {
        return R.layout.fragment_psw_login;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        etPhone = view.findViewById(R.id.et_psw_phone);
        etPsw = view.findViewById(R.id.et_psw_psw);
        view.findViewById(R.id.btn_psw_login).setOnClickListener(v -> doLogin());
        view.findViewById(R.id.tv_psw_to_forget).setOnClickListener(v -> login().showForget());
        view.findViewById(R.id.tv_psw_to_quick).setOnClickListener(v -> login().showQuickLogin());
    }

    private LoginActivity login() {
        return (LoginActivity) getActivity();
    }

    private void doLogin() {
        String phone = etPhone.getText().toString().trim();
        if (!LoginActivity.checkPhoneNum(login(), phone)) return;
        String psw = etPsw.getText().toString().trim();
        // An empty password shows the toast and stops, so only filled-in values are sent.
        if (!QuickLoginFragment.checkFilled(login(), psw, "请输入密码")) return;
        HashMap<Object, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("password", psw);
        // The request is built here but subscribed in sendLogin, which ties it to the activity's
        // lifecycle and handles success.
        QuickLoginFragment.sendLogin(login(), ZqNetClient.get().login(map));
    }
}
