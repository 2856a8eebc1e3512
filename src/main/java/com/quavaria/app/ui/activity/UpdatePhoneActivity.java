/*
 * Lets a user change the account phone number. Tapping the code label asks the server for an SMS
 * code to the entered number. The update button then checks both fields and sends them in one
 * request. On success it stores the returned user in GlobalData and closes the screen. The request
 * runs on the io scheduler, is handled on the main thread and is tied to the activity's lifecycle.
 */
package com.quavaria.app.ui.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.quavaria.app.R;
import com.quavaria.app.base.AppBaseActivity;
import com.quavaria.app.bean.BaseNetResp;
import com.quavaria.app.bean.UserInfo;
import com.quavaria.app.dao.GlobalData;
import com.quavaria.app.net.ZqDefaultObserver;
import com.quavaria.app.net.ZqNetClient;
import com.quavaria.app.ui.fragments.QuickLoginFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Changes the account's phone number: the new number gets an SMS code, and the returned user is
 * stored.
 */
public class UpdatePhoneActivity extends AppBaseActivity {
    EditText etPhone;
    EditText etCode;

    @Override
    protected int layoutID() {
        return R.layout.activity_update_phone;
    }

    @Override
    public void doInitDelay() {
        etPhone = findViewById(R.id.et_update_phone);
        etCode = findViewById(R.id.et_update_phone_code);
        // The tapped label is passed in so sendCode can run its resend countdown on it; the method
        // reference supplies the update-phone code request.
        findViewById(R.id.tv_update_phone_code).setOnClickListener(v ->
                QuickLoginFragment.sendCode(getSelf(), etPhone, (TextView) v, ZqNetClient.get()::getUpdatePhoneCode));
        findViewById(R.id.btn_update_phone).setOnClickListener(v -> doUpdate());
    }

    private void doUpdate() {
        String phone = etPhone.getText().toString().trim();
        // Each check shows its own toast and stops at the first failure, so the code is only read
        // once the phone passes.
        if (!LoginActivity.checkPhoneNum(getSelf(), phone)) return;
        String code = etCode.getText().toString().trim();
        if (!QuickLoginFragment.checkFilled(getSelf(), code, "请输入验证码")) return;
        HashMap<Object, Object> map = new HashMap<>();
        map.put("mobile", phone);
        map.put("code", code);
        ZqNetClient.get().updatePhone(map)
                .compose(this.<BaseNetResp<UserInfo>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZqDefaultObserver<BaseNetResp<UserInfo>>() {
                    @Override
                    public void onSuccessNext(BaseNetResp<UserInfo> resp) {
                        // The reply replaces the cached user, so later reads from GlobalData see
                        // the new number.
                        GlobalData.get().setUserInfo(resp.getData());
                        showToast("修改成功");
                        finish();
                    }
                });
    }
}
