/*
 * Connects AgentActivity's views by id: it assigns mWebView and btnApply, and routes clicks on
 * btn_apply and btn_invite to AgentActivity.onClick through DebouncingOnClickListener. Both
 * clicked views are kept in fields so that unbind can remove their listeners. unbind also clears
 * the activity's fields, and it throws if it is called a second time.
 */
package com.quavaria.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavaria.app.R;

public class AgentActivity_ViewBinding implements Unbinder {
  private AgentActivity target;

  private View btnApplyView;
  private View btnInviteView;

  @UiThread
  public AgentActivity_ViewBinding(AgentActivity target) {
    // Uses the window's decor view as the root, so each id lookup searches the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentActivity_ViewBinding(final AgentActivity target, View source) {
    this.target = target;

    View view;
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    // findRequiredView throws when the id is missing, and its message names the field and the
    // method bound to that view.
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onClick'");
    target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", TextView.class);
    btnApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite, "method 'onClick'");
    btnInviteView = view;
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
    AgentActivity target = this.target;
    // After the first unbind, target is null, so a repeated call throws here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.btnApply = null;

    // Removing the listeners stops these views from calling onClick on the released activity.
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
    btnInviteView.setOnClickListener(null);
    btnInviteView = null;
  }
}
