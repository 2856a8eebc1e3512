/*
 * Shows the wallet amounts and the bound Alipay account, and submits a withdrawal for the amount
 * the user types. Initialization loads the wallet into a field and enables the submit button only
 * while the amount field has non-blank text. Each resume re-reads the global user info, so the
 * Alipay labels reflect a binding made on another screen. The submit click runs doTx, which checks
 * the binding, the input, the loaded wallet and the available cash in that order before calling
 * the server. The rl_zfb row opens ZfbBindActivity only when no account is bound, and btn_txjl
 * opens TixianListActivity.
 */
package com.quavaria.app.ui.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jeffrey.commontoolbar.CommonToolbar;
import com.quavaria.app.R;
import com.quavaria.app.base.AppBaseActivity;
import com.quavaria.app.bean.BaseNetResp;
import com.quavaria.app.bean.MyWallet;
import com.quavaria.app.bean.UserInfo;
import com.quavaria.app.common.JumpHelper;
import com.quavaria.app.dao.GlobalData;
import com.quavaria.app.net.ZqDefaultEmptyObserver;
import com.quavaria.app.net.ZqDefaultObserver;
import com.quavaria.app.net.ZqNetClient;
import com.quavaria.app.ui.views.dialog.ZqDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class MyWalletActivity extends AppBaseActivity {
    @BindView(R.id.toolbar_menu)
    CommonToolbar toolbarMenu;
    @BindView(R.id.tv_ygsr)
    TextView tvYgsr;
    @BindView(R.id.tv_kytx)
    TextView tvKytx;
    @BindView(R.id.tv_sysr)
    TextView tvSysr;
    @BindView(R.id.tv_zfb)
    TextView tvZfb;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.et_txje)
    EditText etTxje;
    @BindView(R.id.btn_txjl)
    TextView btnTxjl;
    @BindView(R.id.btn_tx)
    TextView btnTx;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    /**
     * Null until the wallet response arrives; doTx uses its cash value as the withdrawal limit and
     * does nothing while it is still null.
     */
    MyWallet myWallet;

    @Override
    protected int layoutID() {
        return R.layout.activity_my_wallet;
    }

    @Override
    public void doInitDelay() {

        ZqNetClient.get().myWallet()
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZqDefaultObserver<BaseNetResp<MyWallet>>() {
                    @Override
                    public void onSuccessNext(BaseNetResp<MyWallet> resp) {
                        // Stored before the labels are set because doTx depends on it later; the
                        // three labels show income, cash and last income as plain numbers.
                        myWallet = resp.getData();
                        tvYgsr.setText(myWallet.getIncome() + "");
                        tvKytx.setText(myWallet.getCash() + "");
                        tvSysr.setText(myWallet.getLast_income() + "");


                    }
                });
        etTxje.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text decides: a field holding only spaces leaves btnTx disabled,
                // while any visible character enables it, valid number or not, and the parse in
                // doTx handles the rest.
                if (etTxje.getText() == null || etTxje.getText().toString().trim().length() <= 0) {
                    btnTx.setEnabled(false);
                } else {
                    btnTx.setEnabled(true);
                }

            }
        });

    }

    /**
     * An account counts as bound only when both the Alipay account and the account name are
     * non-empty; otherwise placeholder labels are shown, the arrow appears and btnTxjl is
     * disabled.
     */
    private void initAlipay() {
        UserInfo userInfo = GlobalData.get().getUserInfo();
        //判断是否绑定了支付宝
        if (TextUtils.isEmpty(userInfo.getAlipay()) || TextUtils.isEmpty(userInfo.getAlipay_uname())) {
            tvZfb.setText("未绑定支付宝");
            tvUserName.setText("未绑定");
            ivArrow.setVisibility(View.VISIBLE);
            btnTxjl.setEnabled(false);
        } else {
            tvZfb.setText(userInfo.getAlipay());
            tvUserName.setText(userInfo.getAlipay_uname());
            ivArrow.setVisibility(View.GONE);
            btnTxjl.setEnabled(true);
        }
    }

    @OnClick({R.id.btn_txjl, R.id.btn_tx, R.id.rl_zfb})
    public void onClick(View view) {
        // These are separate ifs, but each id matches only one view, so a tap takes one branch at
        // most.
        if (view.getId() == R.id.btn_tx) {
            doTx();
        }

        if (view.getId() == R.id.rl_zfb) {
            UserInfo userInfo = GlobalData.get().getUserInfo();
            //判断是否绑定了支付宝
            if (TextUtils.isEmpty(userInfo.getAlipay()) || TextUtils.isEmpty(userInfo.getAlipay_uname())) {
                // Reached only when unbound; tapping the row with an account already bound does
                // nothing.
                JumpHelper.get().to(ZfbBindActivity.class);
            }
        }
        if (view.getId() == R.id.btn_txjl) {
            JumpHelper.get().to(TixianListActivity.class);
        }
    }

    /**
     * 提现
     */
    private void doTx() {
        UserInfo userInfo = GlobalData.get().getUserInfo();
        //判断是否绑定了支付宝
        if (TextUtils.isEmpty(userInfo.getAlipay()) || TextUtils.isEmpty(userInfo.getAlipay_uname())) {
            // Unbound users get a dialog whose OK button opens the binding screen for a result and
            // closes the dialog; no request is sent in that case.
            final ZqDialog dialog = ZqDialog.getInstance("您还未绑定，请先绑定支付宝哦~");
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpHelper.get().toForResult(ZfbBindActivity.class);
                    dialog.dismiss();
                }
            });
            dialog.show(getSupportFragmentManager(), "zqDialog");
            return;
        }


        // The amount is checked in two steps: blank text stops with one toast, and text that
        // Float.parseFloat rejects, such as "abc", stops with another.
        String trim = etTxje.getText().toString().trim();
        if (TextUtils.isEmpty(trim)) {
            showToast("请输入提现金额");
            return;
        }
        float txje;
        try {
            txje = Float.parseFloat(trim);
        } catch (NumberFormatException e) {
            showToast("请输入正确的提现金额");
            return;
        }
        // Without loaded wallet data there is no cash limit to compare against, so the tap returns
        // silently.
        if (myWallet == null) {
            return;
        }
        // Only amounts above the cash value are refused: with cash 50, an input of 60 shows the
        // toast, while exactly 50 passes.
        if (txje > myWallet.getCash()) {
            showToast("提现金额需要小于" + myWallet.getCash());
            return;
        }

        // The request carries the parsed float amount, together with the account and name that
        // passed the binding check at the top.
        HashMap<Object, Object> params = new HashMap<>();
        params.put("money", txje);
        params.put("alipay", userInfo.getAlipay());
        params.put("alipay_uname", userInfo.getAlipay_uname());
        ZqNetClient.get().applyTixian(params)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZqDefaultEmptyObserver() {
                    @Override
                    public void onSuccessNext(BaseNetResp resp) {
                        showToast("提现成功");
                        // Success shows a toast and closes the screen; this observer overrides no
                        // failure callback.
                        finish();

                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so a binding completed in ZfbBindActivity
        // appears immediately.
        initAlipay();
    }
}
