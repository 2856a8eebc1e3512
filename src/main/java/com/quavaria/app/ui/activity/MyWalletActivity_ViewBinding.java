/*
 * Connects MyWalletActivity's annotated fields to views under a given root and sends clicks from
 * btn_txjl, btn_tx and rl_zfb to the activity's single onClick. The one-argument constructor uses
 * the window's decor view as the root. The instance holds the target until unbind clears every
 * field and detaches the three listeners, and unbind may run only once.
 */
package com.quavaria.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jeffrey.commontoolbar.CommonToolbar;
import com.quavaria.app.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  /**
   * Kept only so unbind can detach their click listeners later.
   */
  private View viewBtnTxjl;

  private View viewBtnTx;

  /**
   * rl_zfb has no activity field, so this is its only reference.
   */
  private View viewRlZfb;

  @UiThread
  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required and throws if the id is missing from the layout, naming the field
    // in the message.
    target.toolbarMenu = Utils.findRequiredViewAsType(source, R.id.toolbar_menu, "field 'toolbarMenu'", CommonToolbar.class);
    target.tvYgsr = Utils.findRequiredViewAsType(source, R.id.tv_ygsr, "field 'tvYgsr'", TextView.class);
    target.tvKytx = Utils.findRequiredViewAsType(source, R.id.tv_kytx, "field 'tvKytx'", TextView.class);
    target.tvSysr = Utils.findRequiredViewAsType(source, R.id.tv_sysr, "field 'tvSysr'", TextView.class);
    target.tvZfb = Utils.findRequiredViewAsType(source, R.id.tv_zfb, "field 'tvZfb'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.etTxje = Utils.findRequiredViewAsType(source, R.id.et_txje, "field 'etTxje'", EditText.class);
    // btn_txjl and btn_tx are stored as fields, which lets the activity toggle their enabled
    // state, and they are also wired to onClick.
    view = Utils.findRequiredView(source, R.id.btn_txjl, "field 'btnTxjl' and method 'onClick'");
    target.btnTxjl = Utils.castView(view, R.id.btn_txjl, "field 'btnTxjl'", TextView.class);
    viewBtnTxjl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tx, "field 'btnTx' and method 'onClick'");
    target.btnTx = Utils.castView(view, R.id.btn_tx, "field 'btnTx'", TextView.class);
    viewBtnTx = view;
    // The debouncing listener can drop a tap that follows another too quickly, which keeps a fast
    // double tap on btn_tx from reaching doTx twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    // rl_zfb is bound for clicks only, since the activity declares no field for it.
    view = Utils.findRequiredView(source, R.id.rl_zfb, "method 'onClick'");
    viewRlZfb = view;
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
    MyWalletActivity target = this.target;
    // A null target means unbind already ran, so a repeated call throws rather than touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarMenu = null;
    target.tvYgsr = null;
    target.tvKytx = null;
    target.tvSysr = null;
    target.tvZfb = null;
    target.tvUserName = null;
    target.etTxje = null;
    target.btnTxjl = null;
    target.btnTx = null;
    target.ivArrow = null;

    // Listeners are removed through the stored views, because the matching target fields were
    // nulled above and rl_zfb never had one.
    viewBtnTxjl.setOnClickListener(null);
    viewBtnTxjl = null;
    viewBtnTx.setOnClickListener(null);
    viewBtnTx = null;
    viewRlZfb.setOnClickListener(null);
    viewRlZfb = null;
  }
}
