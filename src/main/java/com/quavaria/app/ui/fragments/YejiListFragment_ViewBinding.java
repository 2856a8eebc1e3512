/*
 * Binds YejiListFragment's RecyclerView from the given root view by id rv, and sets it to null on
 * the single allowed unbind.
 */
package com.quavaria.app.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavaria.app.R;

public class YejiListFragment_ViewBinding implements Unbinder {
  private YejiListFragment target;

  @UiThread
  public YejiListFragment_ViewBinding(YejiListFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YejiListFragment target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
