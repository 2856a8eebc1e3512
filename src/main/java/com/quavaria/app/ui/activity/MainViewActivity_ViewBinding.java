/*
 * Connects MainViewActivity to its layout. The constructor looks up the four tab labels and the
 * agent button in the source view, stores the labels in the activity's fields, and points every
 * click at the activity's single onClick, which tells the views apart by id. Each clicked view is
 * also kept in a field of its own so unbind can remove its listener. unbind clears the activity's
 * fields and listeners, and may run only once.
 */
package com.quavaria.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavaria.app.R;

public class MainViewActivity_ViewBinding implements Unbinder {
    private MainViewActivity target;

    /**
     * One field per clickable view, in the order they are bound: the shouye, fenlei, zhaoquan and
     * wode tabs, then iv_agent.
     */
    private View view2131296618;
    private View view2131296617;
    private View view2131296620;
    private View view2131296619;
    private View view2131296415;

    @UiThread
    public MainViewActivity_ViewBinding(MainViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainViewActivity_ViewBinding(final MainViewActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is absent from the layout, using the description in its message. The
        // same view is then cast to TextView and stored as the tab field.
        view = Utils.findRequiredView(source, R.id.tab_shouye, "field 'tabShouye' and method 'onClick'");
        target.tabShouye = Utils.castView(view, R.id.tab_shouye, "field 'tabShouye'", TextView.class);
        view2131296618 = view;
        // DebouncingOnClickListener ignores a click that comes right after another until the main
        // thread resets it, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_fenlei, "field 'tabFenlei' and method 'onClick'");
        target.tabFenlei = Utils.castView(view, R.id.tab_fenlei, "field 'tabFenlei'", TextView.class);
        view2131296617 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_zhaoquan, "field 'tabZhaoquan' and method 'onClick'");
        target.tabZhaoquan = Utils.castView(view, R.id.tab_zhaoquan, "field 'tabZhaoquan'", TextView.class);
        view2131296620 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_wode, "field 'tabWode' and method 'onClick'");
        target.tabWode = Utils.castView(view, R.id.tab_wode, "field 'tabWode'", TextView.class);
        view2131296619 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The agent button has no field in the activity; it only gets the listener.
        view = Utils.findRequiredView(source, R.id.iv_agent, "method 'onClick'");
        view2131296415 = view;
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
        // Copied to a local before this.target is cleared, so the fields below can still be reset
        // after the guard against a second call is set.
        MainViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabShouye = null;
        target.tabFenlei = null;
        target.tabZhaoquan = null;
        target.tabWode = null;

        // Listeners are removed through the kept views, because the activity holds no field for
        // iv_agent.
        view2131296618.setOnClickListener(null);
        view2131296618 = null;
        view2131296617.setOnClickListener(null);
        view2131296617 = null;
        view2131296620.setOnClickListener(null);
        view2131296620 = null;
        view2131296619.setOnClickListener(null);
        view2131296619 = null;
        view2131296415.setOnClickListener(null);
        view2131296415 = null;
    }
}
