/*
 * Connects SearchActivity's fields to the views in its layout and sends clicks on three of them to
 * the activity's onClick, then undoes all of it in unbind. The constructor looks up each required
 * view by id under the source root, casts it to the field's type and stores it on the target.
 * unbind clears those fields and detaches the listeners. Build it once the layout is in place, and
 * call unbind at most once.
 */
package com.quavaria.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.chip.ChipGroup;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavaria.app.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how a second unbind call is
   * detected.
   */
  private SearchActivity target;

  /**
   * These three views are kept only so unbind can remove the click listeners attached in the
   * constructor.
   */
  private View leftImageButtonView;
  private View searchView;
  private View deleteHistoryView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be in
    // its window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.leftImage = Utils.findRequiredViewAsType(source, R.id.left_image, "field 'leftImage'", ImageView.class);
    // Looked up as a plain View first, so the same reference can be cast into the field and also
    // kept for removing the listener later.
    view = Utils.findRequiredView(source, R.id.left_image_button, "field 'leftImageButton' and method 'onClick'");
    target.leftImageButton = Utils.castView(view, R.id.left_image_button, "field 'leftImageButton'", LinearLayout.class);
    leftImageButtonView = view;
    // Debounced listener: a rapid repeat click is dropped before it reaches onClick, which gets
    // the clicked view and branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.searchInput = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'searchInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'search' and method 'onClick'");
    target.search = Utils.castView(view, R.id.search, "field 'search'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", LinearLayout.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.delete_history, "field 'deleteHistory' and method 'onClick'");
    target.deleteHistory = Utils.castView(view, R.id.delete_history, "field 'deleteHistory'", ImageView.class);
    deleteHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rest of the views are bound as fields only, with no listener, so unbind has nothing to
    // detach from them.
    target.historyShow = Utils.findRequiredViewAsType(source, R.id.history_show, "field 'historyShow'", ChipGroup.class);
    target.hotKeyGroup = Utils.findRequiredViewAsType(source, R.id.hot_key_group, "field 'hotKeyGroup'", ChipGroup.class);
    target.searchHistory = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'searchHistory'", RelativeLayout.class);
    target.hotKey = Utils.findRequiredViewAsType(source, R.id.hot_key, "field 'hotKey'", LinearLayout.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", ScrollView.class);
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Throws on a second call instead of failing on the already-nulled listener views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftImage = null;
    target.leftImageButton = null;
    target.searchInput = null;
    target.search = null;
    target.toolbar = null;
    target.desc = null;
    target.deleteHistory = null;
    target.historyShow = null;
    target.hotKeyGroup = null;
    target.searchHistory = null;
    target.hotKey = null;
    target.tip = null;
    target.parent = null;

    // Detaching the listeners drops the anonymous classes that capture target, so these views no
    // longer keep the activity reachable.
    leftImageButtonView.setOnClickListener(null);
    leftImageButtonView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    deleteHistoryView.setOnClickListener(null);
    deleteHistoryView = null;
  }
}
