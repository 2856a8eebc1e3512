/*
 * Hosts the login flow as four fragments stacked in one container, only one of them visible at a
 * time: quick login, password login, forgotten password and registration. doInitDelay adds or
 * recovers the four and shows quick login. The public show* methods then swap visibility, each
 * with a fresh transaction. The static phone checks are also used by ModifyPswActivity to validate
 * a number before sending it.
 */
package com.quavaria.app.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.quavaria.app.R;
import com.quavaria.app.base.AppBaseActivity;
import com.quavaria.app.ui.fragments.LoginForgetPswFragment;
import com.quavaria.app.ui.fragments.PswLoginFragment;
import com.quavaria.app.ui.fragments.QuickLoginFragment;
import com.quavaria.app.ui.fragments.RegisterFragment;

public class LoginActivity extends AppBaseActivity {
    /**
     * These instances are replaced in doInitDelay by any fragment already registered under the
     * matching tag, so the fields may end up holding other objects than the ones created here.
     */
    QuickLoginFragment quickLoginFragment = new QuickLoginFragment();
    PswLoginFragment pswLoginFragment = new PswLoginFragment();
    LoginForgetPswFragment forgetPswFragment = new LoginForgetPswFragment();
    RegisterFragment registerFragment = new RegisterFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void doInitDelay() {
        // Each fragment is added only if none with its tag is already in the manager; otherwise the
        // restored one takes the field's place. This keeps a second copy from stacking in the
        // container, and the show* methods act on the fragments that are in it.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        if (getSupportFragmentManager().findFragmentByTag("pswLogin") == null)
            fragmentTransaction.add(R.id.fl_container, pswLoginFragment, "pswLogin");
        else
            pswLoginFragment = (PswLoginFragment) getSupportFragmentManager().findFragmentByTag("pswLogin");
        if (getSupportFragmentManager().findFragmentByTag("quickLogin") == null)
            fragmentTransaction.add(R.id.fl_container, quickLoginFragment, "quickLogin");
        else
            quickLoginFragment = (QuickLoginFragment) getSupportFragmentManager().findFragmentByTag("quickLogin");
        if (getSupportFragmentManager().findFragmentByTag("forgetPsw") == null)
            fragmentTransaction.add(R.id.fl_container, forgetPswFragment, "forgetPsw");
        else
            forgetPswFragment = (LoginForgetPswFragment) getSupportFragmentManager().findFragmentByTag("forgetPsw");
        if (getSupportFragmentManager().findFragmentByTag("register") == null)
            fragmentTransaction.add(R.id.fl_container, registerFragment, "register");
        else
            registerFragment = (RegisterFragment) getSupportFragmentManager().findFragmentByTag("register");
        // Quick login is the starting screen. The other three are hidden in the same transaction
        // that adds them.
        fragmentTransaction
                .show(quickLoginFragment)
                .hide(pswLoginFragment)
                .hide(forgetPswFragment)
                .hide(registerFragment)
                .commit();
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    /**
     * Each show* method shows one fragment and hides the other three. All four are named in every
     * transaction, so the result does not depend on which fragment was visible before.
     */
    public void showQuickLogin() {
        getSupportFragmentManager().beginTransaction()
                .show(quickLoginFragment)
                .hide(pswLoginFragment)
                .hide(forgetPswFragment)
                .hide(registerFragment).commit();
    }

    public void showPswLogin() {
        getSupportFragmentManager().beginTransaction()
                .show(pswLoginFragment)
                .hide(quickLoginFragment)
                .hide(forgetPswFragment)
                .hide(registerFragment).commit();
    }

    public void showForget() {
        getSupportFragmentManager().beginTransaction()
                .hide(quickLoginFragment)
                .hide(pswLoginFragment)
                .hide(registerFragment)
                .show(forgetPswFragment).commit();
    }

    public void showRegister() {
        getSupportFragmentManager().beginTransaction()
                .hide(quickLoginFragment)
                .hide(pswLoginFragment)
                .show(registerFragment)
                .hide(forgetPswFragment).commit();
    }

    /**
     * Validates a phone number and reports the first failure as a toast on the given activity; it
     * returns true only when the number is non-empty and passes isPhoneNum. Example: an empty
     * field gives the first toast, "2380000000" gives the second, and "13800000000" passes.
     */
    public static boolean checkPhoneNum(AppBaseActivity activity, String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) {
            activity.showToast("请填写手机号码");
            return false;
        }
        if (!isPhoneNum(phoneNum)) {
            activity.showToast("手机号码格式不正确");
            return false;
        }
        return true;
    }

    /**
     * Accepts exactly 11 characters that begin with "1"; no other characters are checked. A null
     * argument throws on length(), so callers pass a value already checked, as checkPhoneNum does.
     */
    public static boolean isPhoneNum(String phoneNum) {
        if (phoneNum.length() != 11) {
            return false;
        } else if (!phoneNum.startsWith("1")) {
            return false;
        }
        return true;
    }

    @Override
    protected int layoutID() {
        return R.layout.activity_login;
    }
}
