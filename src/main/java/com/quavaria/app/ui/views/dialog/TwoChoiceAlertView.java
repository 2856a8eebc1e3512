/*
 * A bottom sheet with two labelled choices and a cancel row, bound with ButterKnife. getInstance
 * stores the two labels in the arguments, and onCreateView binds the views and fills them. A
 * single onClick handler dismisses the sheet, then routes by view id to the listener.
 * onDestroyView undoes the binding.
 */
package com.quavaria.app.ui.views.dialog;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavaria.app.R;

/**
 * Bottom sheet with two choices and a cancel row. A choice dismisses the sheet, then calls the
 * listener.
 */
public class TwoChoiceAlertView extends BottomSheetDialogFragment {
    @BindView(R.id.click_one)
    TextView mClickOne;
    @BindView(R.id.click_two)
    TextView mClickTwo;
    @BindView(R.id.cancel)
    TextView mCancel;

    private Unbinder unbinder;
    private OnChoiceClickListener mListener;

    /**
     * The labels go through the arguments, so they come back if the fragment is recreated; the
     * listener is held only in a field.
     */
    public static TwoChoiceAlertView getInstance(String one, String two) {
        TwoChoiceAlertView dialog = new TwoChoiceAlertView();
        Bundle bundle = new Bundle();
        bundle.putString("one", one);
        bundle.putString("two", two);
        dialog.setArguments(bundle);
        return dialog;
    }

    public void setOnItemClickListener(OnChoiceClickListener listener) {
        mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_two_choice_alert, container, false);
        // Binds the three @BindView fields and the @OnClick method to this view. The Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        mClickOne.setText(getArguments().getString("one"));
        mClickTwo.setText(getArguments().getString("two"));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view references when the view is destroyed, since the fragment object
        // can outlive its view.
        unbinder.unbind();
    }

    @OnClick({R.id.click_one, R.id.click_two, R.id.cancel})
    void onClick(View v) {
        // Every click dismisses, cancel included, before any callback. With no listener set, a
        // choice only closes the sheet.
        dismissAllowingStateLoss();
        if (mListener == null) return;
        if (v.getId() == R.id.click_one) {
            mListener.OnClickOne();
        } else if (v.getId() == R.id.click_two) {
            mListener.OnClickTwo();
        }
    }

    public interface OnChoiceClickListener {
        void OnClickOne();

        void OnClickTwo();
    }
}
