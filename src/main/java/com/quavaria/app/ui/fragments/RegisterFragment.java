/*
 * Registers a new account inside LoginActivity. The code label requests a register SMS code, and
 * the button checks phone, code and password before adding the invite code as entered. The
 * register request goes through QuickLoginFragment.sendLogin, so success is handled like a login:
 * the session and user are stored and the login screen closes.
 */
package com.quavaria.app.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavaria.app.R;
import com.quavaria.app.base.AppBaseFragment;
import com.quavaria.app.net.ZqNetClient;
import com.quavaria.app.ui.activity.LoginActivity;

import java.util.HashMap;

/**
 * Registers with phone, SMS code, password and an optional invite code; the new user is logged in.
 */
public class RegisterFragment extends AppBaseFragment {
    EditText etPhone;
    EditText etCode;
    EditText etPsw;
    EditText etInvite;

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
        // Same shared sendCode as the other login screens, differing only in the register code
        // request.
        view.findViewById(R.id.tv_reg_get_code).setOnClickListener(v ->
                QuickLoginFragment.sendCode(login(), etPhone, (TextView) v, ZqNetClient.get()::getRegisterCode));
        view.findViewById(R.id.btn_register).setOnClickListener(v -> doRegister());
        view.findViewById(R.id.tv_reg_to_login).setOnClickListener(v -> login().showPswLogin());
    }

    private LoginActivity login() {
        return (LoginActivity) getActivity();
    }

    private void doRegister() {
        String phone = etPhone.getText().toString().trim();
        if (!LoginActivity.checkPhoneNum(login(), phone)) return;
        String code = etCode.getText().toString().trim();
        if (!QuickLoginFragment.checkFilled(login(), code, "请输入验证码")) return;
        String psw = etPsw.getText().toString().trim();
        // Each check shows its own toast and stops at the first empty or invalid field.
        if (!QuickLoginFragment.checkFilled(login(), psw, "请输入密码")) return;
        HashMap<Object, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("code", code);
        map.put("password", psw);
        // The invite code is not checked; an empty field is sent as an empty string.
        map.put("invite_code", etInvite.getText().toString().trim());
        // The reply must carry a user with a session id, because sendLogin stores both.
        QuickLoginFragment.sendLogin(login(), ZqNetClient.get().register(map));
    }
}
