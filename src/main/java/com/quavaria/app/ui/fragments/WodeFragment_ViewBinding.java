/*
 * Connects a WodeFragment's widget fields to views in a source layout and sends taps on fourteen
 * of those views to the fragment's single onClick method. The constructor finds each required
 * view, casts it to its declared widget type and assigns it to the fragment. For each clickable
 * view it also keeps its own reference, so that unbind can detach that listener later. unbind
 * clears the fragment's fields and these listeners, and it can run only once.
 */
package com.quavaria.app.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavaria.app.R;

/**
 * Works as the ButterKnife Unbinder for WodeFragment, so the fragment's owner calls unbind when
 * the view hierarchy goes away.
 */
public class WodeFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" flag: unbind sets it to null, and a second unbind call then
   * throws.
   */
  private WodeFragment target;

  /**
   * The view fields are kept only so that unbind can remove the click listeners; plain display
   * fields such as rlNoLogin get no entry here.
   */
  private View view2131296424;
  private View view2131296432;
  private View view2131296741;
  private View view2131296665;
  private View view2131296730;
  private View view2131296729;
  private View view2131296526;
  private View view2131296547;
  private View view2131296524;
  private View view2131296528;
  private View view2131296534;
  private View view2131296435;
  private View view2131296723;
  private View view2131296453;

  /**
   * ButterKnife's findRequiredView throws with the quoted description when an id is missing from
   * source, so every listed id must exist in the inflated layout.
   */
  @UiThread
  public WodeFragment_ViewBinding(final WodeFragment target, View source) {
    this.target = target;

    View view;
    // The single local view is reused: each block finds a view, stores it in the fragment field
    // and in its own view field, then sets the listener.
    view = Utils.findRequiredView(source, R.id.iv_no_login, "field 'ivNoLogin' and method 'onClick'");
    target.ivNoLogin = Utils.castView(view, R.id.iv_no_login, "field 'ivNoLogin'", ImageView.class);
    view2131296424 = view;
    // DebouncingOnClickListener drops taps that come in quick succession. Every handler forwards
    // to the same target.onClick, which must tell views apart by the View argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onClick'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    view2131296432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only binding: it has no listener, so unbind only has to null the field.
    target.rlNoLogin = Utils.findRequiredViewAsType(source, R.id.rl_no_login, "field 'rlNoLogin'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_yjbg, "field 'tvYjbg' and method 'onClick'");
    target.tvYjbg = Utils.castView(view, R.id.tv_yjbg, "field 'tvYjbg'", TextView.class);
    view2131296741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ddlb, "field 'tvDdlb' and method 'onClick'");
    target.tvDdlb = Utils.castView(view, R.id.tv_ddlb, "field 'tvDdlb'", TextView.class);
    view2131296665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wdqb, "field 'tvWdqb' and method 'onClick'");
    target.tvWdqb = Utils.castView(view, R.id.tv_wdqb, "field 'tvWdqb'", TextView.class);
    view2131296730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wdfs, "field 'tvWdfs' and method 'onClick'");
    target.tvWdfs = Utils.castView(view, R.id.tv_wdfs, "field 'tvWdfs'", TextView.class);
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rlSqcj is bound for display only, so it sits between clickable views but takes no view
    // field.
    target.rlSqcj = Utils.findRequiredViewAsType(source, R.id.rl_sqcj, "field 'rlSqcj'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_fx, "field 'rlFx' and method 'onClick'");
    target.rlFx = Utils.castView(view, R.id.rl_fx, "field 'rlFx'", RelativeLayout.class);
    view2131296526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yhfk, "field 'rlYhfk' and method 'onClick'");
    target.rlYhfk = Utils.castView(view, R.id.rl_yhfk, "field 'rlYhfk'", RelativeLayout.class);
    view2131296547 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bzzx, "field 'rlBzzx' and method 'onClick'");
    target.rlBzzx = Utils.castView(view, R.id.rl_bzzx, "field 'rlBzzx'", RelativeLayout.class);
    view2131296524 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gywm, "field 'rlGywm' and method 'onClick'");
    target.rlGywm = Utils.castView(view, R.id.rl_gywm, "field 'rlGywm'", RelativeLayout.class);
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lxkf, "field 'rlLxkf' and method 'onClick'");
    // Although its name starts with rl, rlLxkf is cast to ImageView, so the view with this id must
    // be an ImageView or castView throws.
    target.rlLxkf = Utils.castView(view, R.id.rl_lxkf, "field 'rlLxkf'", ImageView.class);
    view2131296534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead' and method 'onClick'");
    target.ivUserHead = Utils.castView(view, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    view2131296435 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone' and method 'onClick'");
    target.tvUserPhone = Utils.castView(view, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    view2131296723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three fields are display-only lookups with no click handling.
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.rlHaveLogin = Utils.findRequiredViewAsType(source, R.id.rl_have_login, "field 'rlHaveLogin'", RelativeLayout.class);
    target.ivSuperVip = Utils.findRequiredViewAsType(source, R.id.iv_super_vip, "field 'ivSuperVip'", ImageView.class);
    // This view only gets a click listener and no fragment field, which is why unbind has a
    // listener entry for it but no field to null.
    view = Utils.findRequiredView(source, R.id.ll_invite_code, "method 'onClick'");
    view2131296453 = view;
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
    WodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the rest of the teardown, so any later call fails at the check
    // above instead of running it again.
    this.target = null;

    target.ivNoLogin = null;
    target.ivSetting = null;
    target.rlNoLogin = null;
    target.tvYjbg = null;
    target.tvDdlb = null;
    target.tvWdqb = null;
    target.tvWdfs = null;
    target.rlSqcj = null;
    target.rlFx = null;
    target.rlYhfk = null;
    target.rlBzzx = null;
    target.rlGywm = null;
    target.rlLxkf = null;
    target.ivUserHead = null;
    target.tvUserPhone = null;
    target.tvInviteCode = null;
    target.rlHaveLogin = null;
    target.ivSuperVip = null;

    // The anonymous listeners capture target. Removing them means a view that outlives the
    // fragment no longer holds a reference to it.
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296432.setOnClickListener(null);
    view2131296432 = null;
    view2131296741.setOnClickListener(null);
    view2131296741 = null;
    view2131296665.setOnClickListener(null);
    view2131296665 = null;
    view2131296730.setOnClickListener(null);
    view2131296730 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131296526.setOnClickListener(null);
    view2131296526 = null;
    view2131296547.setOnClickListener(null);
    view2131296547 = null;
    view2131296524.setOnClickListener(null);
    view2131296524 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
    view2131296534.setOnClickListener(null);
    view2131296534 = null;
    view2131296435.setOnClickListener(null);
    view2131296435 = null;
    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296453.setOnClickListener(null);
    view2131296453 = null;
  }
}
