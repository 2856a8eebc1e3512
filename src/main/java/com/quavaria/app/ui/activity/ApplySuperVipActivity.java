/*
 * Collects an application form with a name, two account fields and a reason, and submits it
 * through applySuperVip. The button handler trims each field and stops with a toast at the first
 * failed check. If every check passes, it puts the values in a map and sends them. On a successful
 * response it shows a toast and goes back.
 */
package com.quavaria.app.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.jeffrey.commontoolbar.CommonToolbar;
import com.quavaria.app.R;
import com.quavaria.app.base.AppBaseActivity;
import com.quavaria.app.bean.BaseNetResp;
import com.quavaria.app.net.ZqDefaultObserver;
import com.quavaria.app.net.ZqNetClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ApplySuperVipActivity extends AppBaseActivity {
    @BindView(R.id.toolbar_menu)
    CommonToolbar toolbarMenu;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_wx)
    EditText etWx;
    @BindView(R.id.et_zfb)
    EditText etZfb;
    @BindView(R.id.et_liyou)
    EditText etLiyou;
    @BindView(R.id.btn)
    Button btn;

    @Override
    protected int layoutID() {
        return R.layout.activity_apply_super_vip;
    }

    @Override
    public void doInitDelay() {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String name = etName.getText().toString().trim();
                String wx = etWx.getText().toString().trim();

                String zfb = etZfb.getText().toString().trim();
                String reason = etLiyou.getText().toString().trim();
                // Checks run in order and only the first failure is shown: name first, then at
                // least one of wx or zfb, then reason.
                if (TextUtils.isEmpty(name)) {
                    showToast("请输入真实姓名");
                    return;
                }
                // One account is enough; for example, wx "abc" with zfb empty passes this check.
                if (TextUtils.isEmpty(wx) && TextUtils.isEmpty(zfb)){
                    showToast("请输入微信账号/支付宝账号");
                    return;
                }
                if (TextUtils.isEmpty(reason)){
                    showToast("请输入申请理由");
                    return;
                }
                // Both account keys are always sent, and an unfilled one goes as an empty string;
                // for example, alipay is "" when only wx was given.
                HashMap<Object, Object> map = new HashMap<>();
                map.put("name", name);
                map.put("alipay", zfb);
                map.put("wechat", wx);
                map.put("reason", reason);
                // The request runs on the io scheduler and its result is delivered on the main
                // thread, so onSuccessNext can show a toast and navigate.
                ZqNetClient.get().applySuperVip(map)
                        .compose(getSelf().bindToLifecycle())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ZqDefaultObserver<BaseNetResp>() {
                            @Override
                            public void onSuccessNext(BaseNetResp resp) {
                                showToast("已经提交，请等待");
                                // The screen is left only after success; any other outcome is
                                // handled by ZqDefaultObserver, and the form stays open.
                                ApplySuperVipActivity.this.onBackPressed();
                            }
                        });

            }
        });

    }
}
