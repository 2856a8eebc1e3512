/*
 * Binds ShouyeFragment's tab indicator, view pager and search bar from the given root view, and
 * sets them to null on unbind. After unbind the fragment must not use these fields.
 */
package com.quavaria.app.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavaria.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ShouyeFragment_ViewBinding implements Unbinder {
    private ShouyeFragment target;

    @UiThread
    public ShouyeFragment_ViewBinding(ShouyeFragment target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing from the layout or the view
        // has another type.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShouyeFragment target = this.target;
        // Unbind may run only once; a second call throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magicIndicator = null;
        target.mVp = null;
        target.llSearch = null;
    }
}
