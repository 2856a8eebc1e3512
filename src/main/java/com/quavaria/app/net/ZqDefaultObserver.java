package com.quavaria.app.net;

import android.text.TextUtils;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.quavaria.app.ZqApp;
import com.quavaria.app.base.AppBaseActivity;
import com.quavaria.app.bean.BaseNetResp;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The usual subscriber of an API call. onSuccessNext gets only replies with code 0; any other code
 * shows the reply's msg, and a failed request shows a network error. Callers observe on the main
 * thread, because the toasts and onSuccessNext touch the UI.
 */
public abstract class ZqDefaultObserver<T extends BaseNetResp> implements Observer<T> {

    public abstract void onSuccessNext(T data);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T resp) {
        if (resp.getCode() == 0) {
            onSuccessNext(resp);
        } else {
            showToast(resp.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.e(e, "request failed");
        showToast("网络错误，请稍后重试");
    }

    @Override
    public void onComplete() {
    }

    private static void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        AppBaseActivity top = ZqApp.getInstance().getTopActivity();
        if (top != null) {
            top.showToast(msg);
        } else {
            Toast.makeText(ZqApp.getInstance(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
