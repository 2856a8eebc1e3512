/*
 * Connects a GoodsListActivity to its layout views. The constructor finds each bound view by id,
 * casts it to the field's type and stores it on the target, then gives the four sort tab views
 * click listeners that forward to target.onClick. unbind undoes this, clearing the fields and
 * listeners, and throws if called a second time. A missing view or one of the wrong type makes the
 * lookup throw with a message naming the field.
 */
package com.quavaria.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jeffrey.commontoolbar.CommonToolbar;
import com.quavaria.app.R;

public class GoodsListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private GoodsListActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners, since three of them
   * have no field on the target.
   */
  private View viewZhonghe;

  private View viewXiaoliang;

  private View viewJuane;

  private View viewPrice;

  @UiThread
  public GoodsListActivity_ViewBinding(GoodsListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_menu, "field 'mToolbar'", CommonToolbar.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    // tv_zhonghe is both a bound field and a click target, so it is found once as a View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_zhonghe, "field 'tvZhonghe' and method 'onClick'");
    target.tvZhonghe = Utils.castView(view, R.id.tv_zhonghe, "field 'tvZhonghe'", TextView.class);
    viewZhonghe = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap gives one onClick and one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvXiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_xiaoliang, "field 'tvXiaoliang'", TextView.class);
    target.ivXiaoliang = Utils.findRequiredViewAsType(source, R.id.iv_xiaoliang, "field 'ivXiaoliang'", ImageView.class);
    target.tvJuane = Utils.findRequiredViewAsType(source, R.id.tv_juane, "field 'tvJuane'", TextView.class);
    target.ivJuane = Utils.findRequiredViewAsType(source, R.id.iv_juane, "field 'ivJuane'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
    // The three tabs other than tv_zhonghe take clicks on their rl_ container view, not on the
    // text views bound above.
    view = Utils.findRequiredView(source, R.id.rl_xiaoliang, "method 'onClick'");
    viewXiaoliang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_juane, "method 'onClick'");
    viewJuane = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_price, "method 'onClick'");
    viewPrice = view;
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
    GoodsListActivity target = this.target;
    // A second unbind throws here instead of failing later on listeners that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the target must not touch these fields, as they are all null.
    target.mToolbar = null;
    target.mRv = null;
    target.tvZhonghe = null;
    target.tvXiaoliang = null;
    target.ivXiaoliang = null;
    target.tvJuane = null;
    target.ivJuane = null;
    target.tvPrice = null;
    target.ivPrice = null;

    // Detaching each listener drops its reference to the target activity.
    viewZhonghe.setOnClickListener(null);
    viewZhonghe = null;
    viewXiaoliang.setOnClickListener(null);
    viewXiaoliang = null;
    viewJuane.setOnClickListener(null);
    viewJuane = null;
    viewPrice.setOnClickListener(null);
    viewPrice = null;
  }
}
