/*
 * Shows a short message in a dialog fragment with a confirm button and a close icon. getInstance
 * puts the text into the arguments, and onCreateView reads it back into the layout's info view.
 * onStart clears the window background and, on KitKat and later, adds the translucent status bar
 * flag. The close icon only dismisses the dialog, while the confirm button calls the listener from
 * setOkListener and leaves the dialog open, so closing it after a confirm is up to that listener.
 */
package com.quavaria.app.ui.views.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavaria.app.R;

public class ZqDialog extends DialogFragment{

    private static String PARAMS_INFO = "info";

    public static ZqDialog getInstance(String info) {
        ZqDialog dialog = new ZqDialog();
        Bundle bundle = new Bundle();
        bundle.putString(PARAMS_INFO, info);
        dialog.setArguments(bundle);
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_zq_dialog,container,false);
        // Arguments are set only by getInstance, so an instance made with the bare constructor
        // fails here on a null bundle.
        String info = getArguments().getString(PARAMS_INFO);
        TextView infoTextV = view.findViewById(R.id.tv_info);
        TextView sureV = view.findViewById(R.id.tv_sure);
        ImageView closeV = view.findViewById(R.id.iv_close);
        infoTextV.setText(info);
        closeV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing with state loss allowed avoids an exception when the tap comes after
                // the host has saved its state.
                dismissAllowingStateLoss();
            }
        });
        sureV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the close icon, this does not dismiss the dialog; with no listener set,
                // tapping it does nothing.
                if (mOkListener != null) mOkListener.onClick(v);
            }
        });
        return view;

    }

    @Override
    public void onStart() {
        super.onStart();
        setStyle(STYLE_NO_TITLE,R.style.AnimationDialog);
        Dialog dialog = getDialog();
        if(dialog!=null){
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The translucent status flag exists only from API 19 on, so older devices skip it, and
        // the null check covers the case where getDialog returns no dialog.
        if (dialog != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {  // 19表示4.4
            dialog.getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Stays null until setOkListener is called; it can be set before or after the dialog is shown,
     * since it is read only when the button is tapped.
     */
    private View.OnClickListener mOkListener;

    public void setOkListener(View.OnClickListener mOkListener) {
        this.mOkListener = mOkListener;
    }
}
