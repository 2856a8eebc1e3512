/*
 * Binds HomeNormalFragment's parent frame, swipe-refresh layout and RecyclerView from the given
 * root view, and sets all three to null on unbind. The caller chooses which view is searched.
 */
package com.quavaria.app.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavaria.app.R;

public class HomeNormalFragment_ViewBinding implements Unbinder {
    private HomeNormalFragment target;

    @UiThread
    public HomeNormalFragment_ViewBinding(HomeNormalFragment target, View source) {
        this.target = target;

        // Each lookup throws, with the quoted field name in the message, if the id is missing or
        // the view has another type.
        target.mParent = Utils.findRequiredViewAsType(source, R.id.fl_parent, "field 'mParent'", FrameLayout.class);
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeNormalFragment target = this.target;
        // Only one unbind is allowed, and the target is released before its fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mParent = null;
        target.mSwipeRefresh = null;
        target.mRecyclerView = null;
    }
}
