/*
 * Lets a user reset a password by phone. One tap requests a verification code for the entered
 * number and, on success, locks the code button behind a 60-step countdown. The main button sends
 * the number, code and new password together and closes the screen when the server accepts them.
 * Both requests first check the number with LoginActivity.checkPhoneNum, are tied to this screen's
 * lifecycle, run on an IO thread and deliver results on the main thread.
 */
package com.quavaria.app.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jeffrey.commontoolbar.CommonToolbar;
import com.quavaria.app.R;
import com.quavaria.app.base.AppBaseActivity;
import com.quavaria.app.bean.BaseNetResp;
import com.quavaria.app.common.CountDownUtil;
import com.quavaria.app.net.ZqDefaultEmptyObserver;
import com.quavaria.app.net.ZqNetClient;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ModifyPswActivity extends AppBaseActivity {
    @BindView(R.id.toolbar_menu)
    CommonToolbar toolbarMenu;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_get_code)
    TextView tvCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_new_psw)
    EditText etNewPsw;
    @BindView(R.id.btn)
    TextView btn;

    /**
     * Nothing to set up beyond the bound views.
     */
    @Override
    public void doInitDelay() {

    }

    @OnClick({R.id.tv_get_code, R.id.btn})
    public void onClick(View view) {
        // These are separate checks, not else-if. The two ids differ, so at most one action runs
        // per click.
        if (view.getId() == R.id.tv_get_code)
            doSendCode();
        if (view.getId() == R.id.btn)
            doChange();
    }

    /**
     * Validates the phone, then the code, then the password, stopping at the first failure with a
     * toast. All three values are trimmed, so a password of only spaces counts as empty.
     */
    private void doChange() {
        String phone = etPhone.getText().toString().trim();
        if (!LoginActivity.checkPhoneNum(getSelf(), phone)) return;
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        String psw = etNewPsw.getText().toString().trim();
        if (TextUtils.isEmpty(psw)) {
            showToast("请输入密码");
            return;
        }
        // Keys name the request parameters; the values are the trimmed strings.
        HashMap<Object, Object> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("code", code);
        params.put("password", psw);
        ZqNetClient.get().modifyPsw(params)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZqDefaultEmptyObserver() {
                    @Override
                    public void onSuccessNext(BaseNetResp data) {
                        // The toast is shown while the activity is still live, before finish
                        // closes it.
                        ModifyPswActivity.this.showToast("修改成功");
                        ModifyPswActivity.this.finish();
                    }
                });
    }

    /**
     * Only the phone is checked here. The countdown starts after the server confirms, so a failed
     * request leaves the label clickable.
     */
    private void doSendCode() {
        String phoneNum = etPhone.getText().toString().trim();
        if (!LoginActivity.checkPhoneNum(getSelf(), phoneNum)) return;
        HashMap<Object, Object> params = new HashMap<>();
        params.put("mobile", phoneNum);
        ZqNetClient.get().getModifyPswCode(params)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZqDefaultEmptyObserver() {
                    @Override
                    public void onSuccessNext(BaseNetResp baseNetResp) {
                        startCountDown();
                    }
                });
    }

    private void startCountDown() {
        // Counts down 60 seconds, or until the screen is destroyed. The label is unclickable
        // meanwhile, which blocks repeated code requests.
        CountDownUtil.countdown(60).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer integer) {
                // tvCode is nulled by unbind, which comes after the countdown has ended.
                if (tvCode != null) {
                    tvCode.setClickable(false);
                    tvCode.setText("再次发送(" + integer + "s)");
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                if (tvCode != null) {
                    tvCode.setClickable(true);
                    tvCode.setText("获取验证码");
                }
            }
        });

    }

    @Override
    protected int layoutID() {
        return R.layout.activity_modify_psw;
    }

}
