/*
 * Shows goods that match a keyword passed in through JumpHelper, with sort tabs and paged loading.
 * doInitDelay puts the keyword into a ResultModel, wires the list and its load-more callback,
 * selects the default tab and loads the list. Each tab click changes the model's sort field and
 * direction and the arrow icons, then refresh replaces the list. Scrolling to the end calls the
 * model's next and appends the rows. Views are bound in onCreate, and both doInitDelay and onClick
 * use them and mModel.
 */
package com.quavaria.app.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavaria.app.R;
import com.quavaria.app.base.AppBaseActivity;
import com.quavaria.app.bean.BaseNetResp;
import com.quavaria.app.bean.GoodsListItemResp;
import com.quavaria.app.common.DividerUtil;
import com.quavaria.app.common.JumpHelper;
import com.quavaria.app.dao.ResultModel;
import com.quavaria.app.net.ZqDefaultObserver;
import com.quavaria.app.ui.adapter.FenleiListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SearchResultActivity extends AppBaseActivity {

  @BindView(R.id.left_image_button)
  LinearLayout leftImageButton;
  @BindView(R.id.search_input)
  TextView searchInput;
  @BindView(R.id.rv)
  RecyclerView mRv;
  @BindView(R.id.tv_zhonghe)
  TextView tvZhonghe;
  @BindView(R.id.tv_xiaoliang)
  TextView tvXiaoliang;
  @BindView(R.id.iv_xiaoliang)
  ImageView ivXiaoliang;
  @BindView(R.id.tv_juane)
  TextView tvJuane;
  @BindView(R.id.iv_juane)
  ImageView ivJuane;
  @BindView(R.id.tv_price)
  TextView tvPrice;
  @BindView(R.id.iv_price)
  ImageView ivPrice;
  @BindView(R.id.rl_xiaoliang)
  RelativeLayout rlXiaoliang;
  @BindView(R.id.rl_juane)
  RelativeLayout rlJuane;
  @BindView(R.id.rl_price)
  RelativeLayout rlPrice;

  /**
   * Gets the whole list from refresh and appended rows from load-more.
   */
  FenleiListAdapter mAdapter;
  String strKey;
  /**
   * Created in doInitDelay; onClick and refresh dereference it, so they rely on that having run
   * first.
   */
  ResultModel mModel;

  @OnClick({R.id.tv_zhonghe, R.id.search_input, R.id.rl_xiaoliang, R.id.rl_juane,
      R.id.rl_price})
  public void onClick(View v) {
    // Tapping the keyword box goes back instead of changing the sort, so it returns before the
    // refresh at the end.
    if (v.getId() == R.id.search_input) {
      onBackPressed();
      return;
    }
    switch (v.getId()) {
      // Each sort tab follows one pattern: set the sort field, reset all three arrows to neutral,
      // then either flip the direction if this tab was already selected or select it alone with
      // direction down, and last draw this tab's arrow. For example, a first tap on price selects
      // it with down; a second tap toggles the direction and redraws the arrow from the new value.
      case R.id.rl_juane:
        mModel.setNewOrderBy(ResultModel.ORDER_BY_COUPON);
        resetOrderType();
        if (tvJuane.isSelected()) {
          mModel.toggleOrderType();
        } else {
          tvZhonghe.setSelected(false);
          tvXiaoliang.setSelected(false);
          tvJuane.setSelected(true);
          tvPrice.setSelected(false);
          mModel.setNewOrderType(ResultModel.ORDER_TYPE_DOWN);
        }
        setOrderType(mModel.getOrdertype(), ivJuane);
        break;
      case R.id.rl_price:
        mModel.setNewOrderBy(ResultModel.ORDER_BY_PRICE);
        resetOrderType();
        if (tvPrice.isSelected()) {
          mModel.toggleOrderType();
        } else {
          tvZhonghe.setSelected(false);
          tvXiaoliang.setSelected(false);
          tvJuane.setSelected(false);
          tvPrice.setSelected(true);
          mModel.setNewOrderType(ResultModel.ORDER_TYPE_DOWN);
        }
        setOrderType(mModel.getOrdertype(), ivPrice);
        break;
      case R.id.rl_xiaoliang:
        mModel.setNewOrderBy(ResultModel.ORDER_BY_VOLUME);
        resetOrderType();
        if (tvXiaoliang.isSelected()) {
          mModel.toggleOrderType();
        } else {
          tvZhonghe.setSelected(false);
          tvXiaoliang.setSelected(true);
          tvJuane.setSelected(false);
          tvPrice.setSelected(false);
          mModel.setNewOrderType(ResultModel.ORDER_TYPE_DOWN);
        }
        setOrderType(mModel.getOrdertype(), ivXiaoliang);
        break;
      // The default tab has no arrow, so after resetOrderType all three arrows stay neutral.
      case R.id.tv_zhonghe:
        tvZhonghe.setSelected(true);
        tvXiaoliang.setSelected(false);
        tvJuane.setSelected(false);
        tvPrice.setSelected(false);
        resetOrderType();
        mModel.setNewOrderBy(ResultModel.ORDER_BY_DEFAULT);
        mModel.setNewOrderType(ResultModel.ORDER_TYPE_DOWN);
        break;
    }
    // Each case above has changed the model's sort, so the list is reloaded to match it.
    refresh();
  }

  private void refresh() {
    // bindToLifecycle ties the request to the activity's lifecycle; the call runs on an io thread,
    // and the adapter is touched only on the main thread.
    mModel.refresh()
        .compose(bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ZqDefaultObserver<BaseNetResp<GoodsListItemResp>>() {
          @Override
          public void onSuccessNext(BaseNetResp<GoodsListItemResp> resp) {
            // setNewData replaces the current rows; the empty layout is set too, so an empty
            // result shows it instead of a blank list.
            mAdapter.setNewData(resp.getData().getLists());
            mAdapter.setEmptyView(R.layout.empty_list);
          }
        });
  }

  private void resetOrderType() {
    // Sets all three direction arrows to the neutral sort icon; the selected tab's arrow is
    // redrawn afterwards by setOrderType.
    Drawable orderDrawable = ActivityCompat.getDrawable(getSelf(), R.drawable.sort_icon);
    ivXiaoliang.setImageDrawable(orderDrawable);
    ivJuane.setImageDrawable(orderDrawable);
    ivPrice.setImageDrawable(orderDrawable);
  }

  // Order type 1 shows the down arrow, anything else the up arrow
  private void setOrderType(int type, ImageView iv) {
    Drawable orderupDrawable = ActivityCompat.getDrawable(getSelf(), R.drawable.sort_up_icon);
    Drawable orderdownDrawable = ActivityCompat.getDrawable(getSelf(), R.drawable.sort_down_icon);
    if (type == ResultModel.ORDER_TYPE_DOWN) {
      iv.setImageDrawable(orderdownDrawable);
    } else {
      iv.setImageDrawable(orderupDrawable);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  @Override
  protected int layoutID() {
    return R.layout.activity_search_result;
  }

  @Override
  public void doInitDelay() {
    // The jump parameter is cast to String, so any other type would throw ClassCastException here.
    strKey = (String) JumpHelper.get().getParams(getSelf());
    mModel = new ResultModel();
    mModel.setKeyword(strKey);
    // The back button's listener is attached here rather than through @OnClick.
    leftImageButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();      }
    });
    searchInput.setText(strKey);
    mRv.setLayoutManager(new LinearLayoutManager(this));
    // Starts with no rows; they arrive with the first refresh.
    mAdapter = new FenleiListAdapter(null);
    mRv.setAdapter(mAdapter);
    mRv.addItemDecoration(DividerUtil.drawableDivider(getSelf(), R.drawable.shape_divider_white_13,
        false, false));
    mRv.addOnItemTouchListener(new OnItemClickListener() {
      @Override
      public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Each row item must be Parcelable, since it is passed as-is to GoodsDetailActivity.
        Parcelable item = (Parcelable) adapter.getData().get(position);
        JumpHelper.get().to(GoodsDetailActivity.class, item);
      }
    });
    mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
      @Override
      public void onLoadMoreRequested() {
        mModel.next()
            .compose(getSelf().bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ZqDefaultObserver<BaseNetResp<GoodsListItemResp>>() {
              @Override
              public void onSuccessNext(BaseNetResp<GoodsListItemResp> resp) {
                mAdapter.addData(resp.getData().getLists());
                // Load-more stops once the row count reaches the server total: with a total of 45,
                // having 40 rows calls loadMoreComplete, while 60 calls loadMoreEnd.
                if (resp.getData().getTotal() <= mAdapter.getData().size()) {
                  mAdapter.loadMoreEnd();
                } else {
                  mAdapter.loadMoreComplete();
                }
              }
            });
      }
    }, mRv);
    // Marks the default tab as selected before the first load.
    tvZhonghe.setSelected(true);
    refresh();
  }
}
