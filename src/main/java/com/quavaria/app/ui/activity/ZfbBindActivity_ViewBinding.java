/*
 * Connects ZfbBindActivity to its layout by assigning seven view fields and routing clicks on the
 * code button and the submit button to the activity's onClick. On unbind it clears those fields
 * and removes both click listeners. The two clickable views are also kept in fields of their own,
 * so unbind can still detach their listeners after the activity's fields are nulled.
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

public class ZfbBindActivity_ViewBinding implements Unbinder {
  private ZfbBindActivity target;

  private View view2131296307;

  private View view2131296296;

  @UiThread
  public ZfbBindActivity_ViewBinding(ZfbBindActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZfbBindActivity_ViewBinding(final ZfbBindActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarMenu = Utils.findRequiredViewAsType(source, R.id.toolbar_menu, "field 'toolbarMenu'", CommonToolbar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_sjh, "field 'etPhone'", EditText.class);
    // Lookup and type check are split here so the same view can be stored in the field and also
    // given a listener. A missing id throws, naming both the field and onClick.
    view = Utils.findRequiredView(source, R.id.btn_yzm, "field 'btnYzm' and method 'onClick'");
    target.btnYzm = Utils.castView(view, R.id.btn_yzm, "field 'btnYzm'", TextView.class);
    view2131296307 = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, which
    // damps rapid repeated taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
    target.etZfb = Utils.findRequiredViewAsType(source, R.id.et_zfb, "field 'etZfb'", EditText.class);
    target.etZsxm = Utils.findRequiredViewAsType(source, R.id.et_zsxm, "field 'etZsxm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
    view2131296296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZfbBindActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarMenu = null;
    target.etPhone = null;
    target.btnYzm = null;
    target.etYzm = null;
    target.etZfb = null;
    target.etZsxm = null;
    target.btn = null;

    // Listener removal goes through the stored views, since the activity's fields were just set to
    // null.
    view2131296307.setOnClickListener(null);
    view2131296307 = null;
    view2131296296.setOnClickListener(null);
    view2131296296 = null;
  }
}
