/*
 * Connects GoodsDetailActivity's view fields to the views in its layout and routes clicks to its
 * onClick. The constructor looks up every required view, casts it to the field's type, and gives
 * six views a DebouncingOnClickListener that forwards to target.onClick. unbind reverses all of
 * this and may run only once.
 */
package com.quavaria.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jeffrey.commontoolbar.CommonToolbar;
import com.quavaria.app.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null and uses that to detect a second call.
   */
  private GoodsDetailActivity target;

  /**
   * This field and the five after it hold the views that got click listeners, so unbind can remove
   * the listeners again.
   */
  private View view2131296670;

  private View view2131296690;

  private View view2131296533;

  private View view2131296720;

  private View view2131296725;

  private View view2131296726;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Binds against the window's decor view, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type, so a layout change without the matching field change fails here at startup.
    target.toolbarMenu = Utils.findRequiredViewAsType(source, R.id.toolbar_menu, "field 'toolbarMenu'", CommonToolbar.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvJuanhoujia = Utils.findRequiredViewAsType(source, R.id.tv_juanhoujia, "field 'tvJuanhoujia'", TextView.class);
    target.tvYuanjia = Utils.findRequiredViewAsType(source, R.id.tv_yuanjia, "field 'tvYuanjia'", TextView.class);
    target.tvYuexiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_yuexiaoliang, "field 'tvYuexiaoliang'", TextView.class);
    target.tvJuanRmb = Utils.findRequiredViewAsType(source, R.id.tv_juan_rmb, "field 'tvJuanRmb'", TextView.class);
    target.tvJuanPrice = Utils.findRequiredViewAsType(source, R.id.tv_juan_price, "field 'tvJuanPrice'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvGetNow = Utils.findRequiredViewAsType(source, R.id.tv_get_now, "field 'tvGetNow'", TextView.class);
    target.tvTuijian = Utils.findRequiredViewAsType(source, R.id.tv_tuijian, "field 'tvTuijian'", TextView.class);
    // tv_tuwen is both a field and a click target, so it is looked up once as a plain View, then
    // cast for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_tuwen, "field 'tvTuwen' and method 'onClick'");
    target.tvTuwen = Utils.castView(view, R.id.tv_tuwen, "field 'tvTuwen'", RelativeLayout.class);
    view2131296720 = view;
    // The debouncing listener ignores a click that comes right after another, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvSame = Utils.findRequiredViewAsType(source, R.id.rv_same, "field 'rvSame'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_fenxiang, "field 'tvFenxiang' and method 'onClick'");
    target.tvFenxiang = Utils.castView(view, R.id.tv_fenxiang, "field 'tvFenxiang'", TextView.class);
    view2131296670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lingjuan, "field 'tvLingjuan' and method 'onClick'");
    target.tvLingjuan = Utils.castView(view, R.id.tv_lingjuan, "field 'tvLingjuan'", TextView.class);
    view2131296690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvDetail = Utils.findRequiredViewAsType(source, R.id.rv_detail, "field 'rvDetail'", RecyclerView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.ivDetail = Utils.findRequiredViewAsType(source, R.id.iv_detail, "field 'ivDetail'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_vp_sp, "field 'tvVpSp' and method 'onClick'");
    target.tvVpSp = Utils.castView(view, R.id.tv_vp_sp, "field 'tvVpSp'", TextView.class);
    view2131296725 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vp_tp, "field 'tvVpTp' and method 'onClick'");
    target.tvVpTp = Utils.castView(view, R.id.tv_vp_tp, "field 'tvVpTp'", TextView.class);
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llVpSp = Utils.findRequiredViewAsType(source, R.id.ll_vp_sp, "field 'llVpSp'", LinearLayout.class);
    // rl_lingjuan has no field in the activity; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.rl_lingjuan, "method 'onClick'");
    view2131296533 = view;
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
    GoodsDetailActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarMenu = null;
    target.vp = null;
    target.tvName = null;
    target.tvJuanhoujia = null;
    target.tvYuanjia = null;
    target.tvYuexiaoliang = null;
    target.tvJuanRmb = null;
    target.tvJuanPrice = null;
    target.tvTime = null;
    target.tvGetNow = null;
    target.tvTuijian = null;
    target.tvTuwen = null;
    target.rvSame = null;
    target.tvFenxiang = null;
    target.tvLingjuan = null;
    target.rvDetail = null;
    target.tvDetail = null;
    target.ivDetail = null;
    target.tvVpSp = null;
    target.tvVpTp = null;
    target.llVpSp = null;

    // Removing the listeners stops the views from keeping a reference back to the activity through
    // target.
    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131296670.setOnClickListener(null);
    view2131296670 = null;
    view2131296690.setOnClickListener(null);
    view2131296690 = null;
    view2131296725.setOnClickListener(null);
    view2131296725 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
  }
}
