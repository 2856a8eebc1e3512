/*
 * Shows update text in a dialog fragment with an update button and a close icon. getInstance
 * stores the text in the arguments bundle, and onCreateView reads it back into a scrollable text
 * view. Both buttons dismiss the dialog first and then call the matching listener set through
 * setOkListener or setCancelListener, if one is set. onStart makes the window background
 * transparent and, on KitKat and later, asks for a translucent status bar.
 */
package com.quavaria.app.ui.views.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavaria.app.R;

public class UpdateInfoDialog extends DialogFragment{

    private static String PARAMS_INFO = "info";

    /**
     * The text goes into the arguments rather than a field, so the system can hand it back when it
     * rebuilds the fragment; a null info ends up as an empty text view.
     */
    public static UpdateInfoDialog getInstance(String info) {
        UpdateInfoDialog dialog = new UpdateInfoDialog();
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_INFO, info);
        dialog.setArguments(bundle);
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_update_dialog,container,false);
        // Arguments exist only on instances made by getInstance, so a fragment built with the bare
        // constructor fails here on a null bundle.
        String info = getArguments().getString(PARAMS_INFO);
        TextView infoTextV = view.findViewById(R.id.tv_info);
        TextView updateV = view.findViewById(R.id.tv_update);
        ImageView closeV = view.findViewById(R.id.iv_close);
        infoTextV.setText(info);
        // Lets text longer than the view's height scroll inside the view instead of being cut off.
        infoTextV.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Dismissing before the callback means the listener runs while the dialog is already
        // closing, and allowing state loss avoids an exception when the tap comes after the host
        // has saved its state.
        closeV.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (mCancelListener != null) mCancelListener.onClick(v);
        });
        updateV.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (mOkListener != null) mOkListener.onClick(v);
        });
        return view;

    }

    @Override
    public void onStart() {
        super.onStart();
        setStyle(STYLE_NO_TITLE,R.style.AnimationDialog);
        Dialog dialog = getDialog();
        if(dialog!=null){
            // A transparent window background lets the layout's own drawing show without the
            // default dialog frame around it.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (dialog != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {  // 19表示4.4
            dialog.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Optional; while it is null, the update button only dismisses the dialog.
     */
    private View.OnClickListener mOkListener;

    /**
     * Optional; while it is null, the close icon only dismisses the dialog.
     */
    private View.OnClickListener mCancelListener;

    public void setOkListener(View.OnClickListener mOkListener) {
        this.mOkListener = mOkListener;
    }

    public void setCancelListener(View.OnClickListener mCancelListener) {
        this.mCancelListener = mCancelListener;
    }
}
