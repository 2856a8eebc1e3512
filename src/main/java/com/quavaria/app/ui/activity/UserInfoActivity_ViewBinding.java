/*
 * Connects UserInfoActivity's view fields to the views in its layout and routes taps on the nine
 * rows to the activity's onClick. The constructor looks up each view by id and assigns it to the
 * activity field. For each row it also keeps the view in a field of its own, so that unbind can
 * later remove the listener. unbind clears the activity's fields and every listener, and a second
 * call throws.
 */
package com.quavaria.app.ui.activity;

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

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind and serves as the flag that makes a second unbind fail.
   */
  private UserInfoActivity target;

  /**
   * These row views are kept only so that unbind can remove the click listeners set on them.
   */
  private View headView;
  private View ncView;
  private View zsxmView;
  private View wxView;
  private View zfbView;
  private View qqView;
  private View yxView;
  private View srView;
  private View xbView;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Without an explicit root, lookups search the whole window from the decor view down, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent from the layout or the view has another type, findRequiredViewAsType
    // throws an exception naming the field instead of leaving it null.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    // The message names both the field and the onClick method that depend on this id.
    view = Utils.findRequiredView(source, R.id.rl_head, "field 'rlHead' and method 'onClick'");
    target.rlHead = Utils.castView(view, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    headView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been processed,
    // so a fast double tap reaches onClick once. The same pattern repeats for every row below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped row itself, which lets onClick switch on its id.
        target.onClick(p0);
      }
    });
    target.tvNc = Utils.findRequiredViewAsType(source, R.id.tv_nc, "field 'tvNc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_nc, "field 'rlNc' and method 'onClick'");
    target.rlNc = Utils.castView(view, R.id.rl_nc, "field 'rlNc'", RelativeLayout.class);
    ncView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZsxm = Utils.findRequiredViewAsType(source, R.id.tv_zsxm, "field 'tvZsxm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_zsxm, "field 'rlZsxm' and method 'onClick'");
    target.rlZsxm = Utils.castView(view, R.id.rl_zsxm, "field 'rlZsxm'", RelativeLayout.class);
    zsxmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wx, "field 'rlWx' and method 'onClick'");
    target.rlWx = Utils.castView(view, R.id.rl_wx, "field 'rlWx'", RelativeLayout.class);
    wxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvZfb = Utils.findRequiredViewAsType(source, R.id.tv_zfb, "field 'tvZfb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_zfb, "field 'rlZfb' and method 'onClick'");
    target.rlZfb = Utils.castView(view, R.id.rl_zfb, "field 'rlZfb'", RelativeLayout.class);
    zfbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_qq, "field 'rlQq' and method 'onClick'");
    target.rlQq = Utils.castView(view, R.id.rl_qq, "field 'rlQq'", RelativeLayout.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvYx = Utils.findRequiredViewAsType(source, R.id.tv_yx, "field 'tvYx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_yx, "field 'rlYx' and method 'onClick'");
    target.rlYx = Utils.castView(view, R.id.rl_yx, "field 'rlYx'", RelativeLayout.class);
    yxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSr = Utils.findRequiredViewAsType(source, R.id.tv_sr, "field 'tvSr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sr, "field 'rlSr' and method 'onClick'");
    target.rlSr = Utils.castView(view, R.id.rl_sr, "field 'rlSr'", RelativeLayout.class);
    srView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvXb = Utils.findRequiredViewAsType(source, R.id.tv_xb, "field 'tvXb'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_xb, "field 'rlXb' and method 'onClick'");
    target.rlXb = Utils.castView(view, R.id.rl_xb, "field 'rlXb'", RelativeLayout.class);
    xbView = view;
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
    UserInfoActivity target = this.target;
    // Because target is cleared right after this check, only the first call gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.ivHead = null;
    target.rlHead = null;
    target.tvNc = null;
    target.rlNc = null;
    target.tvZsxm = null;
    target.rlZsxm = null;
    target.tvWx = null;
    target.rlWx = null;
    target.tvZfb = null;
    target.rlZfb = null;
    target.tvQq = null;
    target.rlQq = null;
    target.tvYx = null;
    target.rlYx = null;
    target.tvSr = null;
    target.rlSr = null;
    target.tvXb = null;
    target.rlXb = null;

    // Removing each listener drops the reference that the view's inner listener holds to the
    // activity.
    headView.setOnClickListener(null);
    headView = null;
    ncView.setOnClickListener(null);
    ncView = null;
    zsxmView.setOnClickListener(null);
    zsxmView = null;
    wxView.setOnClickListener(null);
    wxView = null;
    zfbView.setOnClickListener(null);
    zfbView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    yxView.setOnClickListener(null);
    yxView = null;
    srView.setOnClickListener(null);
    srView = null;
    xbView.setOnClickListener(null);
    xbView = null;
  }
}
