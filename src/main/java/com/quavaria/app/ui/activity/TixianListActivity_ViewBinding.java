/*
 * Binds TixianListActivity's three radio buttons, radio group and pager from its window, and
 * clears those fields on unbind. No listeners are installed here, because the activity wires them
 * itself.
 */
package com.quavaria.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavaria.app.R;

public class TixianListActivity_ViewBinding implements Unbinder {
  private TixianListActivity target;

  @UiThread
  public TixianListActivity_ViewBinding(TixianListActivity target) {
    // The search starts from the decor view, so each id must exist in the activity's window. A
    // missing id makes findRequiredViewAsType throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TixianListActivity_ViewBinding(TixianListActivity target, View source) {
    this.target = target;

    target.rbQb = Utils.findRequiredViewAsType(source, R.id.rb_qb, "field 'rbQb'", RadioButton.class);
    target.rbYfk = Utils.findRequiredViewAsType(source, R.id.rb_yfk, "field 'rbYfk'", RadioButton.class);
    target.rbWfk = Utils.findRequiredViewAsType(source, R.id.rb_wfk, "field 'rbWfk'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TixianListActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbQb = null;
    target.rbYfk = null;
    target.rbWfk = null;
    target.rg = null;
    target.rv = null;
  }
}
