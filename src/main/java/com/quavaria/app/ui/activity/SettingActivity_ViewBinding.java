/*
 * Connects SettingActivity's fields to views in its window and sends clicks on five of them to the
 * activity's single onClick(View). The constructor looks up each required view, assigns it to the
 * target's field, and keeps its own reference to each clickable view. unbind can then remove those
 * listeners after clearing the fields. A second unbind throws.
 */
package com.quavaria.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jeffrey.commontoolbar.CommonToolbar;
import com.quavaria.app.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SettingActivity target;

  /**
   * These click-view fields are kept apart from the target's fields so unbind can still reach each
   * view to remove its listener after the target's field is nulled.
   */
  private View rlGhsjhClickView;

  private View rlSzmmClickView;

  private View rlQchcClickView;

  private View rlJcgxClickView;

  private View btnLogoutClickView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The search root is the window's decor view, so every bound id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.toolbarMenu = Utils.findRequiredViewAsType(source, R.id.toolbar_menu, "field 'toolbarMenu'", CommonToolbar.class);
    target.tvSjh = Utils.findRequiredViewAsType(source, R.id.tv_sjh, "field 'tvSjh'", TextView.class);
    // findRequiredView throws if the id is absent, and the description names the field and method
    // so the error says which binding failed. One lookup serves the field, the stored reference
    // and the listener.
    view = Utils.findRequiredView(source, R.id.rl_ghsjh, "field 'rlGhsjh' and method 'onClick'");
    target.rlGhsjh = Utils.castView(view, R.id.rl_ghsjh, "field 'rlGhsjh'", RelativeLayout.class);
    rlGhsjhClickView = view;
    // The debouncing listener suppresses rapid repeat clicks and passes the clicked view to
    // target.onClick, so the activity tells the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_szmm, "field 'rlSzmm' and method 'onClick'");
    target.rlSzmm = Utils.castView(view, R.id.rl_szmm, "field 'rlSzmm'", RelativeLayout.class);
    rlSzmmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvHc = Utils.findRequiredViewAsType(source, R.id.tv_hc, "field 'tvHc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_qchc, "field 'rlQchc' and method 'onClick'");
    target.rlQchc = Utils.castView(view, R.id.rl_qchc, "field 'rlQchc'", RelativeLayout.class);
    rlQchcClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    // rlDqbb is bound as a field only and gets no click listener.
    target.rlDqbb = Utils.findRequiredViewAsType(source, R.id.rl_dqbb, "field 'rlDqbb'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_jcgx, "field 'rlJcgx' and method 'onClick'");
    target.rlJcgx = Utils.castView(view, R.id.rl_jcgx, "field 'rlJcgx'", RelativeLayout.class);
    rlJcgxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", TextView.class);
    btnLogoutClickView = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarMenu = null;
    target.tvSjh = null;
    target.rlGhsjh = null;
    target.rlSzmm = null;
    target.tvHc = null;
    target.rlQchc = null;
    target.tvVersion = null;
    target.rlDqbb = null;
    target.rlJcgx = null;
    target.btnLogout = null;

    // Each anonymous listener captures the activity, so leaving it set would keep the activity
    // reachable through the view.
    rlGhsjhClickView.setOnClickListener(null);
    rlGhsjhClickView = null;
    rlSzmmClickView.setOnClickListener(null);
    rlSzmmClickView = null;
    rlQchcClickView.setOnClickListener(null);
    rlQchcClickView = null;
    rlJcgxClickView.setOnClickListener(null);
    rlJcgxClickView = null;
    btnLogoutClickView.setOnClickListener(null);
    btnLogoutClickView = null;
  }
}
