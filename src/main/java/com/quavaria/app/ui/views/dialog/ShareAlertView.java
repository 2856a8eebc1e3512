package com.quavaria.app.ui.views.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavaria.app.R;
import com.quavaria.app.bean.UserShareInfo;
import com.quavaria.app.thirdlibhelp.ShareHelper;

/**
 * Share sheet: WeChat, QQ, Moments and Weibo, in ShareHelper's type order 0-3. A tap shares the
 * link card set with setShareInfo and closes the sheet.
 */
public class ShareAlertView extends BottomSheetDialogFragment {
    private static final int[] PLATFORM_IDS = {R.id.share_wx, R.id.share_qq, R.id.share_pyq, R.id.share_wb};

    private UserShareInfo mShareInfo;

    public void setShareInfo(UserShareInfo shareInfo) {
        mShareInfo = shareInfo;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_alert, container, false);
        for (int i = 0; i < PLATFORM_IDS.length; i++) {
            final int type = i;
            view.findViewById(PLATFORM_IDS[i]).setOnClickListener(v -> {
                // The info is not kept over a recreation; the sheet then only closes.
                if (mShareInfo != null) ShareHelper.share(type, mShareInfo);
                dismissAllowingStateLoss();
            });
        }
        view.findViewById(R.id.share_cancel).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }
}
