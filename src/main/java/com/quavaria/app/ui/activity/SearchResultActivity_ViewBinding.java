/*
 * Connects SearchResultActivity's fields to its layout's views and sends clicks on the default
 * sort tab, the keyword box and the three sort-tab rows to the activity's onClick. The constructor
 * finds each view by id under the source root and casts it to the field's type, keeping the five
 * clickable views so unbind can detach their listeners. unbind nulls every field and listener and
 * may run only once.
 */
package com.quavaria.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavaria.app.R;

public class SearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here is how a repeated unbind is detected.
   */
  private SearchResultActivity target;

  /**
   * The five clickable views are held here only so unbind can clear their listeners.
   */
  private View tvZhongheView;
  private View rlXiaoliangView;
  private View searchInputView;
  private View rlJuaneView;
  private View rlPriceView;

  @UiThread
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    // Looks up views under the decor view, so the layout must already be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here with an exception that names the field,
    // not later as a null or a cast error.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_zhonghe, "field 'tvZhonghe' and method 'onClick'");
    target.tvZhonghe = Utils.castView(view, R.id.tv_zhonghe, "field 'tvZhonghe'", TextView.class);
    tvZhongheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The labels and arrow icons of the three sort tabs get no listener; clicks on those tabs come
    // through their surrounding rows.
    target.tvXiaoliang = Utils.findRequiredViewAsType(source, R.id.tv_xiaoliang, "field 'tvXiaoliang'", TextView.class);
    target.ivXiaoliang = Utils.findRequiredViewAsType(source, R.id.iv_xiaoliang, "field 'ivXiaoliang'", ImageView.class);
    target.tvJuane = Utils.findRequiredViewAsType(source, R.id.tv_juane, "field 'tvJuane'", TextView.class);
    target.ivJuane = Utils.findRequiredViewAsType(source, R.id.iv_juane, "field 'ivJuane'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.ivPrice = Utils.findRequiredViewAsType(source, R.id.iv_price, "field 'ivPrice'", ImageView.class);
    // The back button gets no listener here; the activity attaches its own.
    target.leftImageButton = Utils.findRequiredViewAsType(source, R.id.left_image_button, "field 'leftImageButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.search_input, "field 'searchInput' and method 'onClick'");
    target.searchInput = Utils.castView(view, R.id.search_input, "field 'searchInput'", TextView.class);
    searchInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clicks on the row, not on its label, reach onClick, whose switch matches the row's id.
    view = Utils.findRequiredView(source, R.id.rl_xiaoliang, "field 'rlXiaoliang' and method 'onClick'");
    target.rlXiaoliang = Utils.castView(view, R.id.rl_xiaoliang, "field 'rlXiaoliang'", RelativeLayout.class);
    rlXiaoliangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_juane, "field 'rlJuane' and method 'onClick'");
    target.rlJuane = Utils.castView(view, R.id.rl_juane, "field 'rlJuane'", RelativeLayout.class);
    rlJuaneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_price, "field 'rlPrice' and method 'onClick'");
    target.rlPrice = Utils.castView(view, R.id.rl_price, "field 'rlPrice'", RelativeLayout.class);
    rlPriceView = view;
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
    SearchResultActivity target = this.target;
    // A second call throws instead of dereferencing the already-nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.tvZhonghe = null;
    target.tvXiaoliang = null;
    target.ivXiaoliang = null;
    target.tvJuane = null;
    target.ivJuane = null;
    target.tvPrice = null;
    target.ivPrice = null;
    target.leftImageButton = null;
    target.searchInput = null;
    target.rlXiaoliang = null;
    target.rlJuane = null;
    target.rlPrice = null;

    // Removing the listeners releases the anonymous classes that hold target.
    tvZhongheView.setOnClickListener(null);
    tvZhongheView = null;
    searchInputView.setOnClickListener(null);
    searchInputView = null;
    rlXiaoliangView.setOnClickListener(null);
    rlXiaoliangView = null;
    rlJuaneView.setOnClickListener(null);
    rlJuaneView = null;
    rlPriceView.setOnClickListener(null);
    rlPriceView = null;
  }
}
