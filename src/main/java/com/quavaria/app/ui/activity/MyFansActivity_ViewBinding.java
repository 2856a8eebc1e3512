/*
 * Connects MyFansActivity's annotated fields to views found under a given root and routes clicks
 * on three views to the activity's single onClick. The one-argument constructor uses the window's
 * decor view as that root. unbind reverses every field assignment and detaches the three
 * listeners, and it may run only once.
 */
package com.quavaria.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jeffrey.commontoolbar.CommonToolbar;
import com.quavaria.app.R;

public class MyFansActivity_ViewBinding implements Unbinder {
  private MyFansActivity target;

  /**
   * Clickable views are kept here only so unbind can later clear their click listeners.
   */
  private View viewTvCode;

  private View viewBtn;

  /**
   * btn2 has no matching activity field, so this reference is the only handle unbind has on it.
   */
  private View viewBtn2;

  @UiThread
  public MyFansActivity_ViewBinding(MyFansActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFansActivity_ViewBinding(final MyFansActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id makes the Utils call throw, and the quoted description
    // names the field or method in the message.
    target.toolbarMenu = Utils.findRequiredViewAsType(source, R.id.toolbar_menu, "field 'toolbarMenu'", CommonToolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClick'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    viewTvCode = view;
    // Clicks pass through a debouncing listener, so a tap following another too quickly can be
    // dropped before reaching onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onClick'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.viewNormal = Utils.findRequiredView(source, R.id.rl_normal, "field 'viewNormal'");
    target.viewEmpty = Utils.findRequiredView(source, R.id.ll_empty, "field 'viewEmpty'");
    // btn2 is bound for its click only, with no field assignment on the activity.
    view = Utils.findRequiredView(source, R.id.btn2, "method 'onClick'");
    viewBtn2 = view;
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
    MyFansActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws
    // instead of dereferencing views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarMenu = null;
    target.tvCode = null;
    target.btn = null;
    target.rv = null;
    target.viewNormal = null;
    target.viewEmpty = null;

    // Listeners are removed through the stored views rather than the target fields, which were
    // nulled just above.
    viewTvCode.setOnClickListener(null);
    viewTvCode = null;
    viewBtn.setOnClickListener(null);
    viewBtn = null;
    viewBtn2.setOnClickListener(null);
    viewBtn2 = null;
  }
}
