/*
 * A plain Dialog with a message and cancel and confirm buttons. Each setter returns this, so the
 * calls can be chained before show().
 */
package com.quavaria.app.ui.views.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quavaria.app.R;

/**
 * Confirm dialog of AppBaseActivity.getLogicDialog(): a message with 取消 and 确定. Cancel only
 * dismisses; the confirm listener decides itself whether to dismiss.
 */
public class LogicDialog extends Dialog {
    private TextView mMessage;
    private View.OnClickListener mConfirmListener;

    public LogicDialog(Context context) {
        super(context);
        // Has to come before setContentView, because requesting a window feature after the content
        // is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_logic_dialog);
        mMessage = findViewById(R.id.tv_logic_message);
        findViewById(R.id.tv_logic_cancel).setOnClickListener(v -> dismiss());
        // The listener is read at click time, so it may be set after construction. With none set,
        // confirm does nothing and the dialog stays open.
        findViewById(R.id.tv_logic_confirm).setOnClickListener(v -> {
            if (mConfirmListener != null) mConfirmListener.onClick(v);
        });
    }

    public LogicDialog setMessageText(String text) {
        mMessage.setText(text);
        return this;
    }

    public LogicDialog setConfirmClickListener(View.OnClickListener listener) {
        mConfirmListener = listener;
        return this;
    }
}
