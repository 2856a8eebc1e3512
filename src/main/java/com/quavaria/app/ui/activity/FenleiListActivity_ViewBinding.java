/*
 * Connects FenleiListActivity's annotated fields and its click handler to views found under a root
 * view, and undoes that in unbind. Each field is looked up by id and type-checked, and binding
 * fails if a view is missing. The four sort-tab views get DebouncingOnClickListener instances that
 * forward the tapped view to target.onClick. The clickable views are kept in fields of their own,
 * because three of them, the rl_ containers, have no field in the activity, and unbind needs them
 * to remove the listeners.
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

public class FenleiListActivity_ViewBinding implements Unbinder {
	private FenleiListActivity target;

	private View viewZhonghe;
	private View viewXiaoliang;
	private View viewJuane;
	private View viewPrice;

	@UiThread
	public FenleiListActivity_ViewBinding(FenleiListActivity target) {
		// The window's decor view is the root, so the activity's layout must already be set when
		// this constructor runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public FenleiListActivity_ViewBinding(final FenleiListActivity target, View source) {
		this.target = target;

		View view;
		target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_menu, "field 'mToolbar'", CommonToolbar.class);
		target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
		// tv_zhonghe is both a field and a click target, so it is found once as a plain View,
		// given a listener, and cast for the field.
		view = Utils.findRequiredView(source, R.id.tv_zhonghe, "field 'tvZhonghe' and method 'onClick'");
		target.tvZhonghe = Utils.castView(view, R.id.tv_zhonghe, "field 'tvZhonghe'", TextView.class);
		viewZhonghe = view;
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
		// The rl_ rows are click targets only. A tap lands on the row container, and onClick tells
		// the rows apart by these container ids.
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
		FenleiListActivity target = this.target;
		// A second unbind throws, since target is cleared by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fields drops the activity's references to its views.
		target.mToolbar = null;
		target.mRv = null;
		target.tvZhonghe = null;
		target.tvXiaoliang = null;
		target.ivXiaoliang = null;
		target.tvJuane = null;
		target.ivJuane = null;
		target.tvPrice = null;
		target.ivPrice = null;

		// Clearing each listener releases the anonymous listener, which holds target, from the
		// view.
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
