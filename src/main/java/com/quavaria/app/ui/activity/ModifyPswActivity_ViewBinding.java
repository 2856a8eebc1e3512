/*
 * Binds ModifyPswActivity's toolbar, its three input fields, the code label and the submit button
 * to the activity's fields. It routes clicks on the code label and the button to the activity's
 * onClick. unbind nulls all six fields and removes both listeners; a second call throws.
 */
package com.quavaria.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jeffrey.commontoolbar.CommonToolbar;
import com.quavaria.app.R;

public class ModifyPswActivity_ViewBinding implements Unbinder {
    private ModifyPswActivity target;

    /**
     * The two clickable views, kept so unbind can detach their listeners: the code label, then the
     * submit button.
     */
    private View view2131296674;
    private View view2131296296;

    @UiThread
    public ModifyPswActivity_ViewBinding(ModifyPswActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPswActivity_ViewBinding(final ModifyPswActivity target, View source) {
        this.target = target;

        View view;
        // Views without click handling are looked up and cast in one step; a missing id or a wrong
        // type throws.
        target.toolbarMenu = Utils.findRequiredViewAsType(source, R.id.toolbar_menu, "field 'toolbarMenu'", CommonToolbar.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvCode' and method 'onClick'");
        target.tvCode = Utils.castView(view, R.id.tv_get_code, "field 'tvCode'", TextView.class);
        view2131296674 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.etNewPsw = Utils.findRequiredViewAsType(source, R.id.et_new_psw, "field 'etNewPsw'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
        view2131296296 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyPswActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarMenu = null;
        target.etPhone = null;
        // After this, the countdown observer in the activity sees null and skips its label
        // updates.
        target.tvCode = null;
        target.etCode = null;
        target.etNewPsw = null;
        target.btn = null;

        view2131296674.setOnClickListener(null);
        view2131296674 = null;
        view2131296296.setOnClickListener(null);
        view2131296296 = null;
    }
}
