/*
 * Binds a TwoChoiceAlertView to its layout. The constructor finds three required TextViews in the
 * source view, stores them in the target's fields and sends each one's clicks, through a
 * debouncing listener, to the target's single onClick method. unbind undoes this by clearing the
 * target's fields and detaching the listeners, and works only once per binding.
 */
package com.quavaria.app.ui.views.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavaria.app.R;

public class TwoChoiceAlertView_ViewBinding implements Unbinder {
  private TwoChoiceAlertView target;

  /**
   * Each view field is kept so unbind can detach its listener after the target's matching field
   * has been cleared.
   */
  private View view2131296319;

  private View view2131296320;

  private View view2131296309;

  @UiThread
  public TwoChoiceAlertView_ViewBinding(TwoChoiceAlertView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails, quoting this description, if the id is not in source, so a layout
    // missing any of the three ids stops binding here.
    view = Utils.findRequiredView(source, R.id.click_one, "field 'mClickOne' and method 'onClick'");
    target.mClickOne = Utils.castView(view, R.id.click_one, "field 'mClickOne'", TextView.class);
    view2131296319 = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap
    // reaches onClick once; all three views share that one handler, which must tell them apart by
    // v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.click_two, "field 'mClickTwo' and method 'onClick'");
    target.mClickTwo = Utils.castView(view, R.id.click_two, "field 'mClickTwo'", TextView.class);
    view2131296320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onClick'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
    view2131296309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TwoChoiceAlertView target = this.target;
    // A second call finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClickOne = null;
    target.mClickTwo = null;
    target.mCancel = null;

    view2131296319.setOnClickListener(null);
    view2131296319 = null;
    view2131296320.setOnClickListener(null);
    view2131296320 = null;
    view2131296309.setOnClickListener(null);
    view2131296309 = null;
  }
}
