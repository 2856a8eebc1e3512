/*
 * Collects a feedback text and posts it as the single "content" field. The button press trims the
 * text and refuses an empty one with a toast. On a successful reply the screen thanks the user and
 * closes itself.
 */
package com.quavaria.app.ui.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.quavaria.app.R;
import com.quavaria.app.base.AppBaseActivity;
import com.quavaria.app.bean.BaseNetResp;
import com.quavaria.app.net.ZqDefaultEmptyObserver;
import com.quavaria.app.net.ZqNetClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * Sends a feedback text to the server.
 */
public class UserFeedbackActivity extends AppBaseActivity {
    EditText etFeedback;

    @Override
    protected int layoutID() {
        return R.layout.activity_user_feedback;
    }

    @Override
    public void doInitDelay() {
        etFeedback = findViewById(R.id.et_feedback);
        findViewById(R.id.btn_feedback).setOnClickListener(v -> doSend());
    }

    private void doSend() {
        String content = etFeedback.getText().toString().trim();
        // Text made only of whitespace is empty after the trim above, so it is refused here and
        // nothing is sent.
        if (TextUtils.isEmpty(content)) {
            showToast("请输入反馈内容");
            return;
        }
        HashMap<Object, Object> map = new HashMap<>();
        map.put("content", content);
        ZqNetClient.get().feedback(map)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZqDefaultEmptyObserver() {
                    @Override
                    public void onSuccessNext(BaseNetResp resp) {
                        showToast("提交成功，感谢您的反馈");
                        finish();
                    }
                });
    }
}
