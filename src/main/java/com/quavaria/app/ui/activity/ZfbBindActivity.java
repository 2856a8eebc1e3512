/*
 * Screen for binding an account, sent to the server as the "alipay" field. It prefills the account
 * and real-name fields from cached user info and requests a verification code for a phone number.
 * It then submits phone, code, account and name together. A successful code request starts a
 * countdown on the code button. A successful bind replaces the cached user info, returns RESULT_OK
 * and closes the screen; both requests deliver results on the main thread.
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
import com.quavaria.app.bean.UserInfo;
import com.quavaria.app.common.CountDownUtil;
import com.quavaria.app.dao.GlobalData;
import com.quavaria.app.net.ZqDefaultObserver;
import com.quavaria.app.net.ZqNetClient;

import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class ZfbBindActivity extends AppBaseActivity {
	@Override
	protected int layoutID() {
		return R.layout.activity_zfb_bind;
	}

	@BindView(R.id.toolbar_menu)
	CommonToolbar toolbarMenu;
	@BindView(R.id.et_sjh)
	EditText etPhone;
	@BindView(R.id.btn_yzm)
	TextView btnYzm;
	@BindView(R.id.et_yzm)
	EditText etYzm;
	@BindView(R.id.et_zfb)
	EditText etZfb;
	@BindView(R.id.et_zsxm)
	EditText etZsxm;

	@BindView(R.id.btn)
	TextView btn;

	@Override
	public void doInitDelay() {

		// Cached info may be absent, and then both fields keep whatever the layout gives them.
		UserInfo info = GlobalData.get().getUserInfo();
		if (info != null) {
			etZsxm.setText(info.getAlipay_uname());
			etZfb.setText(info.getAlipay());
		}
	}

	@OnClick({R.id.btn_yzm, R.id.btn})
	public void onClick(View v) {
		// The two ids differ, so at most one branch runs per click.
		if (v.getId() == R.id.btn_yzm) {
			sendCode();
		}
		if (v.getId() == R.id.btn) {
			doBind();
		}
	}

	/**
	 * 获取验证码，并开始倒计时
	 */
	private void sendCode() {
		String phone = etPhone.getText().toString().trim();
		// An invalid phone stops here, so no request is sent and no countdown starts.
		if (!LoginActivity.checkPhoneNum(getSelf(), phone)) {
			return;
		}

		HashMap map = new HashMap();
		map.put("mobile", phone);

		// The raw HashMap carries only the phone under "mobile". bindToLifecycle drops the reply
		// if the screen has closed.
		ZqNetClient.get().getBindZfbCode(map).compose(this.bindToLifecycle())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ZqDefaultObserver<BaseNetResp>() {
					@Override
					public void onSuccessNext(BaseNetResp resp) {

						//开始倒计时
						startCountDown();
					}
				});
	}

	/**
	 * 绑定支付宝
	 */
	private void doBind() {
		// The checks run in the order phone, code, account, name, and the first failure shows a
		// toast and returns. For example, a valid phone with an empty code field never reaches the
		// request.
		String phone = etPhone.getText().toString().trim();
		if (!LoginActivity.checkPhoneNum(getSelf(), phone)) {
			return;
		}

		String yzm = etYzm.getText().toString().trim();
		if (TextUtils.isEmpty(yzm)) {
			showToast("请输入验证码");
			return;
		}

		String zfb = etZfb.getText().toString().trim();
		if (TextUtils.isEmpty(zfb)) {
			showToast("请输入支付宝账号");
			return;
		}

		String xm = etZsxm.getText().toString().trim();
		if (TextUtils.isEmpty(xm)) {
			showToast("请输入真实姓名");
			return;
		}

		// The four values go out under the keys mobile, code, realname and alipay, with the
		// trimmed text of each field.
		HashMap map = new HashMap();
		map.put("mobile", phone);
		map.put("code", yzm);
		map.put("realname", xm);
		map.put("alipay", zfb);

		ZqNetClient.get().bindZfb(map).compose(this.<BaseNetResp<UserInfo>>bindToLifecycle())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ZqDefaultObserver<BaseNetResp<UserInfo>>() {
					@Override
					public void onSuccessNext(BaseNetResp<UserInfo> resp) {

						showToast("绑定成功");
						// Replacing the shared user info means a later visit to this screen
						// prefills the new account and name.
						GlobalData.get().setUserInfo(resp.getData());
						// The result is set before finish so the calling screen receives
						// RESULT_OK.
						setResult(RESULT_OK);
						finish();
					}
				});
	}

	private void startCountDown() {
		//开始倒计时
		// Ends with the screen, so a finished screen is not held by the ticks.
		CountDownUtil.countdown(60).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Observer<Integer>() {
			@Override
			public void onSubscribe(Disposable d) {


			}

			@Override
			public void onNext(Integer integer) {
				// The countdown ends when the screen is destroyed, before unbind nulls this field.
				if (btnYzm != null) {
					// Each emitted value goes into the button label and keeps the button
					// unclickable until onComplete restores the original label.
					btnYzm.setClickable(false);
					btnYzm.setText("再次发送(" + integer + "s)");
				}


			}

			// Errors from the countdown are ignored here.
			@Override
			public void onError(Throwable e) {

			}

			@Override
			public void onComplete() {
				if (btnYzm != null) {
					btnYzm.setClickable(true);
					btnYzm.setText("获取验证码");
				}


			}
		});
	}

}
