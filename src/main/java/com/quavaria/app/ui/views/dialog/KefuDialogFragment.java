/*
 * Shows customer-service details in a dialog with no title bar. getInstance copies four strings
 * from HelpService into the arguments Bundle, and onCreateView reads them back into four labels,
 * each with its own prefix. Because the strings live in the arguments, a recreated fragment can
 * still fill its labels.
 */
package com.quavaria.app.ui.views.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavaria.app.R;
import com.quavaria.app.bean.HelpService;

/**
 * Customer-service contact: WeChat, QQ, phone and working hours.
 */
public class KefuDialogFragment extends DialogFragment {

    public static KefuDialogFragment getInstance(HelpService service) {
        KefuDialogFragment dialog = new KefuDialogFragment();
        Bundle bundle = new Bundle();
        // These keys have to match the ones read in onCreateView.
        bundle.putString("wechat", service.getWechat());
        bundle.putString("qq", service.getQq());
        bundle.putString("mobile", service.getMobile());
        bundle.putString("work_time", service.getWork_time());
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; only the title bar is removed.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_kefu, container, false);
        Bundle args = getArguments();
        ((TextView) view.findViewById(R.id.tv_kefu_wechat)).setText("微信：" + args.getString("wechat"));
        ((TextView) view.findViewById(R.id.tv_kefu_qq)).setText("QQ：" + args.getString("qq"));
        ((TextView) view.findViewById(R.id.tv_kefu_mobile)).setText("电话：" + args.getString("mobile"));
        ((TextView) view.findViewById(R.id.tv_kefu_time)).setText("工作时间：" + args.getString("work_time"));
        // dismissAllowingStateLoss does not throw when the click is handled after the host has
        // saved its state.
        view.findViewById(R.id.tv_kefu_close).setOnClickListener(v -> dismissAllowingStateLoss());
        return view;
    }
}
