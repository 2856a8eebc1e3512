/*
 * Looks up the views that YejiActivity declares with @BindView, assigns them to its fields, and
 * clears them again on unbind.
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

public class YejiActivity_ViewBinding implements Unbinder {
  private YejiActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public YejiActivity_ViewBinding(YejiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YejiActivity_ViewBinding(YejiActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
    // another type.
    target.rbZr = Utils.findRequiredViewAsType(source, R.id.rb_zr, "field 'rbZr'", RadioButton.class);
    target.rbYz = Utils.findRequiredViewAsType(source, R.id.rb_yz, "field 'rbYz'", RadioButton.class);
    target.rbBy = Utils.findRequiredViewAsType(source, R.id.rb_by, "field 'rbBy'", RadioButton.class);
    target.rbSy = Utils.findRequiredViewAsType(source, R.id.rb_sy, "field 'rbSy'", RadioButton.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", ViewPager.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
  }

  /**
   * Works only once: target is cleared first, so a second call throws instead of nulling the
   * fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    YejiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any callback that runs later must check
    // them.
    target.rbZr = null;
    target.rbYz = null;
    target.rbBy = null;
    target.rbSy = null;
    target.rv = null;
    target.rg = null;
  }
}
