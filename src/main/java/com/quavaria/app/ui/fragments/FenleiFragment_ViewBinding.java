/*
 * Butter Knife binding for FenleiFragment. The constructor finds the rv RecyclerView and the
 * iv_search view in the inflated layout, assigns the RecyclerView to the fragment and routes
 * clicks on iv_search to the fragment's onClick. unbind undoes both steps.
 */
package com.quavaria.app.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavaria.app.R;

public class FenleiFragment_ViewBinding implements Unbinder {
    private FenleiFragment target;

    /**
     * Holds the search view so that unbind can remove the click listener the constructor set on
     * it.
     */
    private View view2131296430;

    @UiThread
    public FenleiFragment_ViewBinding(final FenleiFragment target, View source) {
        this.target = target;

        View view;
        target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
        // findRequiredView throws if iv_search is not in the layout.
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
        view2131296430 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FenleiFragment target = this.target;
        // A second call to unbind throws here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;

        view2131296430.setOnClickListener(null);
        view2131296430 = null;
    }
}
