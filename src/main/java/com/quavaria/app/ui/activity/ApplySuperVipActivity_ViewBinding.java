/*
 * Fills ApplySuperVipActivity's six view fields by id from the given root, and unbind sets all of
 * them back to null. Each lookup requires the view to exist and to have the expected type. A
 * second unbind throws because target has already been cleared. No click listeners are attached
 * here; the activity sets its own listener on btn.
 */
package com.quavaria.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jeffrey.commontoolbar.CommonToolbar;
import com.quavaria.app.R;

public class ApplySuperVipActivity_ViewBinding implements Unbinder {
  private ApplySuperVipActivity target;

  @UiThread
  public ApplySuperVipActivity_ViewBinding(ApplySuperVipActivity target) {
    // Uses the decor view as the default root, so the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplySuperVipActivity_ViewBinding(ApplySuperVipActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when the id is absent or the
    // view has a different type.
    target.toolbarMenu = Utils.findRequiredViewAsType(source, R.id.toolbar_menu, "field 'toolbarMenu'", CommonToolbar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etWx = Utils.findRequiredViewAsType(source, R.id.et_wx, "field 'etWx'", EditText.class);
    target.etZfb = Utils.findRequiredViewAsType(source, R.id.et_zfb, "field 'etZfb'", EditText.class);
    target.etLiyou = Utils.findRequiredViewAsType(source, R.id.et_liyou, "field 'etLiyou'", EditText.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplySuperVipActivity target = this.target;
    // A repeated unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarMenu = null;
    target.etName = null;
    target.etWx = null;
    target.etZfb = null;
    target.etLiyou = null;
    target.btn = null;
  }
}
