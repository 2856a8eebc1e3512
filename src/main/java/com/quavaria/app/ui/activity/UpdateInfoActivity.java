/*
 * Edits one user-profile field whose title, field name and current value come from parameters
 * passed through JumpHelper. The field is pre-filled, and a clear icon shows only while the text
 * is non-blank. Submitting validates the trimmed value and sends it to the server as a one-entry
 * map. It then stores the returned user info in GlobalData and closes the screen.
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
import com.quavaria.app.bean.UpdateUserInfo;
import com.quavaria.app.bean.UserInfo;
import com.quavaria.app.common.JumpHelper;
import com.quavaria.app.dao.GlobalData;
import com.quavaria.app.net.ZqDefaultObserver;
import com.quavaria.app.net.ZqNetClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.regex.Pattern;

public class UpdateInfoActivity extends AppBaseActivity {

    @BindView(R.id.toolbar_menu)
    CommonToolbar toolbarMenu;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.btn)
    TextView btn;
    UpdateUserInfo updateUserInfo;

    @Override
    protected int layoutID() {
        return R.layout.activity_update_info;
    }

    @Override
    public void doInitDelay() {
        // The parameters must be an UpdateUserInfo; its title serves both the toolbar and the
        // empty-value message.
        updateUserInfo=(UpdateUserInfo) JumpHelper.get().getParams(getSelf());
        toolbarMenu.setTitle(updateUserInfo.getTitle());


        // The watcher is added before the initial setText so that pre-filling also fires
        // onTextChanged and the clear icon starts in the right state.
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Because of the trim, whitespace-only text hides the icon, matching the submit
                // check that rejects such input.
                if (s.toString().trim().length() > 0) {
                    ivClose.setVisibility(View.VISIBLE);
                } else {
                    ivClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et.setText(updateUserInfo.getOriginFieldValue());

    }

    @OnClick({R.id.iv_close, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                et.setText("");
                break;
            case R.id.btn:

                String value = et.getText().toString().trim();
                if (TextUtils.isEmpty(value)) {
                    showToast(updateUserInfo.getTitle()+"不能为空");
                } else {

                    if(updateUserInfo.getUpdateFieldName().equals("email")&&!Pattern.matches("^[a-zA-Z0-9_.-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z0-9]{2,6}$",value)){
                        showToast("请输入正确的邮箱");
                        return;
                    }

                    HashMap<String, String> map = new HashMap<String, String>();
                    // The key is the field name from the parameters, so the same request serves
                    // any field.
                    map.put(updateUserInfo.getUpdateFieldName(),value);
                    ZqNetClient.get().updateUserInfo(map)

                            .compose(bindToLifecycle())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new ZqDefaultObserver<BaseNetResp<UserInfo>>() {
                                @Override
                                public void onSuccessNext(BaseNetResp<UserInfo> userInfoBaseNetResp) {
                                    // The returned user info replaces the global copy before
                                    // finish, so later readers of GlobalData see the new value.
                                    GlobalData.get().setUserInfo(userInfoBaseNetResp.getData());
                                    finish();
                                }
                            });
                }

                break;
        }
    }
}
