/*
 * Binds the order list screen's views into the activity and sends clicks on the two date labels
 * and three order-type tabs to the activity's single onClick. The five clickable views are also
 * kept in this object, so unbind can detach their listeners as well as null the activity's fields.
 * Both constructors are marked for the UI thread, since they touch views.
 */
package com.quavaria.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavaria.app.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  /**
   * Each of these five fields keeps one clickable view so unbind can remove its listener.
   */
  private View view2131296668;

  private View view2131296711;

  private View view2131296728;

  private View view2131296747;

  private View view2131296735;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // The decor view covers the whole window, so all ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field, via castView, and the click listener, so a missing view
    // fails once with a message naming both.
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view2131296668 = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps into one call, so a double
    // tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onClick'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The radio buttons get fields only; their status changes are handled by the radio group
    // listener the activity sets up itself.
    target.rbQb = Utils.findRequiredViewAsType(source, R.id.rb_qb, "field 'rbQb'", RadioButton.class);
    target.rbYfk = Utils.findRequiredViewAsType(source, R.id.rb_yfk, "field 'rbYfk'", RadioButton.class);
    target.rbYsx = Utils.findRequiredViewAsType(source, R.id.rb_ysx, "field 'rbYsx'", RadioButton.class);
    target.rbYwc = Utils.findRequiredViewAsType(source, R.id.rb_ywc, "field 'rbYwc'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.tv_wddd, "field 'tvWddd' and method 'onClick'");
    target.tvWddd = Utils.castView(view, R.id.tv_wddd, "field 'tvWddd'", TextView.class);
    view2131296728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zsxjdd, "field 'tvZsxjdd' and method 'onClick'");
    target.tvZsxjdd = Utils.castView(view, R.id.tv_zsxjdd, "field 'tvZsxjdd'", TextView.class);
    view2131296747 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xxjdd, "field 'tvXxjdd' and method 'onClick'");
    target.tvXxjdd = Utils.castView(view, R.id.tv_xxjdd, "field 'tvXxjdd'", TextView.class);
    view2131296735 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    // Calling unbind twice throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEndTime = null;
    target.tvStartTime = null;
    target.rbQb = null;
    target.rbYfk = null;
    target.rbYsx = null;
    target.rbYwc = null;
    target.tvWddd = null;
    target.tvZsxjdd = null;
    target.tvXxjdd = null;
    target.rv = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reach it.
    view2131296668.setOnClickListener(null);
    view2131296668 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131296728.setOnClickListener(null);
    view2131296728 = null;
    view2131296747.setOnClickListener(null);
    view2131296747 = null;
    view2131296735.setOnClickListener(null);
    view2131296735 = null;
  }
}
