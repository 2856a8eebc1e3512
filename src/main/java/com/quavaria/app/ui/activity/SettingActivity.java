/*
 * Settings screen that shows the user's phone number, image cache size and app version, and sends
 * row taps to password change, phone change, cache clearing, update check or logout. When there is
 * no user info, doInitDelay hides the account rows and the logout button.
 */
package com.quavaria.app.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jeffrey.commontoolbar.CommonToolbar;
import com.mob.MobSDK;
import com.quavaria.app.R;
import com.quavaria.app.base.AppBaseActivity;
import com.quavaria.app.bean.BaseNetResp;
import com.quavaria.app.bean.UserInfo;
import com.quavaria.app.common.AppUtils;
import com.quavaria.app.common.JumpHelper;
import com.quavaria.app.dao.GlobalData;
import com.quavaria.app.dao.UpgradeModel;
import com.quavaria.app.net.ZqNetClient;
import com.quavaria.app.thirdlibhelp.GlideCacheUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SettingActivity extends AppBaseActivity {
  @BindView(R.id.toolbar_menu)
  CommonToolbar toolbarMenu;
  @BindView(R.id.tv_sjh)
  TextView tvSjh;
  @BindView(R.id.rl_ghsjh)
  RelativeLayout rlGhsjh;
  @BindView(R.id.rl_szmm)
  RelativeLayout rlSzmm;
  @BindView(R.id.btn_logout)
  TextView btnLogout;

  /**
   * Only the listed ids are routed to this method; each case matches one row or the logout button.
   */
  @OnClick({R.id.btn_logout, R.id.rl_szmm, R.id.rl_ghsjh,R.id.rl_qchc,R.id.rl_jcgx})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_logout:
        doLogout();
        break;
      case R.id.rl_szmm:
        JumpHelper.get().to(ModifyPswActivity.class);
        break;
      case R.id.rl_ghsjh:
        JumpHelper.get().to(UpdatePhoneActivity.class);
        break;
      case R.id.rl_qchc:
        // The cache is cleared only after the dialog is confirmed; the size label is then blanked
        // rather than measured again.
        getLogicDialog().setMessageText("是否要清除缓存？")
            .setConfirmClickListener(view -> {
              GlideCacheUtil.getInstance().clearImageAllCache(MobSDK.getContext());
              tvHc.setText("");
              getLogicDialog().dismiss();
            }).show();
        break;
      case R.id.rl_jcgx:
        new UpgradeModel().check(this, true);
        break;
    }
  }

  // Local user data is cleared first; the server logout result is ignored
  private void doLogout() {
    GlobalData.get().clearUserInfo();
    onBackPressed();
    // The request is subscribed and observed on io threads, since its callbacks touch no views.
    ZqNetClient.get().logout()
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe(new Observer<BaseNetResp>() {
          @Override
          public void onSubscribe(Disposable d) {

          }

          @Override
          public void onNext(BaseNetResp baseNetResp) {

          }

          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onComplete() {

          }
        });
  }

  /**
   * These fields are bound the same way as the ones at the top of the class.
   */
  @BindView(R.id.tv_hc)
  TextView tvHc;
  @BindView(R.id.rl_qchc)
  RelativeLayout rlQchc;
  @BindView(R.id.rl_jcgx)
  RelativeLayout rlJcgx;
  @BindView(R.id.tv_version)
  TextView tvVersion;
  @BindView(R.id.rl_dqbb)
  RelativeLayout rlDqbb;

  @Override
  public void doInitDelay() {
    UserInfo userInfo = GlobalData.get()
        .getUserInfo();
    // With no user info, the phone-change row, password row and logout button are hidden, and
    // tvSjh keeps its layout text.
    if (userInfo != null) {
      tvSjh.setText(userInfo.getMobile());
    } else {
      rlGhsjh.setVisibility(View.GONE);
      rlSzmm.setVisibility(View.GONE);
      btnLogout.setVisibility(View.GONE);
    }
    // The cache size is measured on the calling thread before it is shown.
    String strCache = GlideCacheUtil.getInstance().getCacheSize(this);
    tvHc.setText(strCache);
    tvVersion.setText(AppUtils.versionName());
  }

  @Override
  protected int layoutID() {
    return R.layout.activity_setting;
  }

}
