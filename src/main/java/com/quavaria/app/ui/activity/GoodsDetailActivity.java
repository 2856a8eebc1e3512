/*
 * Shows one product's detail page, starting from a GoodsListItem passed in through JumpHelper.
 * doInitDelay wires the toolbar, the media pager and both lists, then requests the full
 * GoodsDetail; the response fills the pager, prices, coupon date and recommendations, and is kept
 * in detail. Click handlers and toGetJuan read detail later, so until the response arrives they do
 * nothing that needs it. The video tab and the image tab rely on convertVp always putting the
 * video, when there is one, at page 0.
 */
package com.quavaria.app.ui.activity;

import android.graphics.Color;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.model.TradeResult;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeffrey.commontoolbar.CommonToolbar;
import com.orhanobut.logger.Logger;
import com.quavaria.app.R;
import com.quavaria.app.base.AppBaseActivity;
import com.quavaria.app.bean.BaseNetResp;
import com.quavaria.app.bean.GoodsDetail;
import com.quavaria.app.bean.GoodsListItem;
import com.quavaria.app.common.DividerUtil;
import com.quavaria.app.common.JumpHelper;
import com.quavaria.app.dao.GlobalData;
import com.quavaria.app.net.ZqDefaultObserver;
import com.quavaria.app.net.ZqNetClient;
import com.quavaria.app.ui.adapter.FenleiListAdapter;
import com.quavaria.app.ui.adapter.ImageAdapter;
import com.quavaria.app.video.VideoPagerAdapter;
import com.quavaria.app.video.VpBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator;

public class GoodsDetailActivity extends AppBaseActivity {

  @BindView(R.id.toolbar_menu) CommonToolbar toolbarMenu;
  @BindView(R.id.vp) ViewPager vp;
  @BindView(R.id.tv_name) TextView tvName;
  @BindView(R.id.tv_juanhoujia) TextView tvJuanhoujia;
  @BindView(R.id.tv_yuanjia) TextView tvYuanjia;
  @BindView(R.id.tv_yuexiaoliang) TextView tvYuexiaoliang;
  @BindView(R.id.tv_juan_rmb) TextView tvJuanRmb;
  @BindView(R.id.tv_juan_price) TextView tvJuanPrice;
  @BindView(R.id.tv_time) TextView tvTime;
  @BindView(R.id.tv_get_now) TextView tvGetNow;
  @BindView(R.id.tv_tuijian) TextView tvTuijian;
  @BindView(R.id.tv_tuwen) RelativeLayout tvTuwen;
  @BindView(R.id.rv_same) RecyclerView rvSame;
  @BindView(R.id.tv_fenxiang) TextView tvFenxiang;
  @BindView(R.id.tv_lingjuan) TextView tvLingjuan;
  @BindView(R.id.rv_detail) RecyclerView rvDetail;
  @BindView(R.id.tv_detail) TextView tvDetail;
  @BindView(R.id.iv_detail) ImageView ivDetail;
  @BindView(R.id.tv_vp_sp) TextView tvVpSp;
  @BindView(R.id.tv_vp_tp) TextView tvVpTp;
  @BindView(R.id.ll_vp_sp) LinearLayout llVpSp;
  /**
   * True while the detail images are expanded; tv_tuwen clicks flip it and the list contents with
   * it.
   */
  private boolean showDetail = false;
  VideoPagerAdapter mVideoViewAdapter;

  FenleiListAdapter mSameAdapter;
  ImageAdapter mImageAdapter;
  GoodsListItem mBaseInfo;

  @Override protected int layoutID() {
    return R.layout.activity_goods_detail;
  }

  @Override public void doInitDelay() {
    ArrayList<CommonToolbar.RightMenu> menu = new ArrayList<>();
    menu.add(new CommonToolbar.ImageRightMenu(2, R.drawable.fenxiang_icon));
    toolbarMenu.setRightMenu(menu);
    // The index is ignored, so any toolbar menu item opens sharing; only the one share icon is
    // added above. Without a logged-in user it goes to login instead.
    toolbarMenu.setOnMenuClickListener((index, view) -> {
      boolean isLogin = GlobalData.get().getUserInfo() != null;
      if (!isLogin) {
        showToast("请先登录");
        JumpHelper.get().to(LoginActivity.class);
        return;
      }
      JumpHelper.get().to(GoodsShareActivity.class, mBaseInfo.getGoods_id());
    });

    mVideoViewAdapter = new VideoPagerAdapter(getSupportFragmentManager(), null);
    vp.setAdapter(mVideoViewAdapter);
    vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      // Highlights the tab for the selected page: type 1 (image) selects tvVpTp, and any other
      // type (the video) selects tvVpSp.
      @Override public void onPageSelected(int position) {
        int type = mVideoViewAdapter.getItemType(position);
        if (type == 1) {
          tvVpTp.setSelected(true);
          tvVpSp.setSelected(false);
        } else {
          tvVpTp.setSelected(false);
          tvVpSp.setSelected(true);
        }
      }

      @Override public void onPageScrollStateChanged(int state) {

      }
    });

    rvSame.setLayoutManager(new LinearLayoutManager(getSelf()));
    mSameAdapter = new FenleiListAdapter(null);
    rvSame.setAdapter(mSameAdapter);
    // Opens another detail page for the tapped recommendation, passing its list item as the
    // Parcelable that getParams reads back below.
    rvSame.addOnItemTouchListener(new OnItemClickListener() {
      @Override public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        JumpHelper.get()
            .to(GoodsDetailActivity.class, (Parcelable) adapter.getData().get(position));
      }
    });

    rvDetail.setLayoutManager(new LinearLayoutManager(getSelf()));
    mImageAdapter = new ImageAdapter(null);
    rvDetail.setAdapter(mImageAdapter);
    rvDetail.addItemDecoration(DividerUtil.marginDivider(1, false, false));

    // The adapters are set up before this check, so leaving early still leaves a consistent
    // screen. With no passed item there is no goods id, so the screen closes and no request is
    // sent.
    mBaseInfo = (GoodsListItem) JumpHelper.get().getParams(this);
    if (mBaseInfo == null) {
      onBackPressed();
      return;
    }

    ZqDefaultObserver<BaseNetResp<GoodsDetail>> detailObserver =
        new ZqDefaultObserver<BaseNetResp<GoodsDetail>>() {
          @Override public void onSuccessNext(BaseNetResp<GoodsDetail> data) {
            // Stored in the field so onClick and toGetJuan can use it later; it stays null until
            // this first success.
            detail = data.getData();
            // The video/image tab bar is shown only when a video exists. The video tab starts
            // selected because convertVp puts the video at page 0.
            if (TextUtils.isEmpty(detail.getVideo())) {
              llVpSp.setVisibility(View.GONE);
            } else {
              llVpSp.setVisibility(View.VISIBLE);
              tvVpSp.setSelected(true);
              tvVpTp.setSelected(false);
            }

            mVideoViewAdapter.setItems(convertVp(detail));
            // The offscreen limit is set to the page count, so every page stays alive while
            // swiping instead of being rebuilt.
            vp.setOffscreenPageLimit(mVideoViewAdapter.getCount());

            MagicIndicator magicIndicator = findViewById(R.id.magic_indicator1);
            final CircleNavigator circleNavigator = new CircleNavigator(getSelf());
            // One dot per pager page; tapping a dot jumps to that page, and ViewPagerHelper keeps
            // the dots in step with swipes.
            circleNavigator.setCircleCount(vp.getAdapter().getCount());
            circleNavigator.setCircleColor(Color.RED);
            circleNavigator.setCircleClickListener(index -> vp.setCurrentItem(index));
            magicIndicator.setNavigator(circleNavigator);
            ViewPagerHelper.bind(magicIndicator, vp);

            tvName.setText(detail.getTitle());

            tvJuanhoujia.setText(detail.getDiscount_price()+"");
            tvYuexiaoliang.setText("月销量：" + detail.getVolume());

            tvJuanPrice.setText(detail.getCoupon_price()+"");

            // original price = coupon price + price after coupon, shown struck through
            BigDecimal cp = new BigDecimal(detail.getCoupon_price());
            BigDecimal dp = new BigDecimal(detail.getDiscount_price());
            // The strike span starts at index 3, the "¥" after the 3-character label, so the
            // currency sign and the number are struck through but the label is not. For example, a
            // coupon of 10 and a post-coupon price of 20 show the number 30 struck through.
            SpannableString spanStr = new SpannableString("原价：¥" + cp.add(dp).toString());
            spanStr.setSpan(new StrikethroughSpan(), 3, spanStr.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvYuanjia.setText(spanStr);

            if (!TextUtils.isEmpty(detail.getEnd_date())) {
              tvTime.setText(String.format("仅限%s前使用", detail.getEnd_date()));
            }else{
              // INVISIBLE rather than GONE, so the row keeps its space when there is no end date.
              tvTime.setVisibility(View.INVISIBLE);
            }

            mSameAdapter.setNewData(detail.getRecommends());

            String title = detail.getTitle();
            // The recommendation text falls back to the title when the intro is empty.
            String content = TextUtils.isEmpty(detail.getIntro()) ? title : detail.getIntro();
            tvTuijian.setText(content);
          }
        };
    // bindToLifecycle ties the request to the activity lifecycle. The request runs on the io
    // scheduler and results are delivered on the main thread, because onSuccessNext touches views.
    ZqNetClient.get()
        .goodsDetail(mBaseInfo.getGoods_id(), mBaseInfo.getCoupon_id())
        .compose(bindToLifecycle())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(detailObserver);
  }

  /**
   * Builds the pager pages. Each small image becomes a type-1 page, with protocol-relative URLs
   * ("//…") given an "http:" prefix. A video, if present, is inserted at index 0 using the first
   * image as its cover, or a null cover when there are no images. For example, 3 images plus a
   * video give 4 pages: the video at 0 and the images at 1–3.
   */
  final ArrayList<VpBean> convertVp(GoodsDetail detail) {
    ArrayList<VpBean> vps = new ArrayList<>();
    if (detail.getSmall_images() != null && detail.getSmall_images().size() > 0) {
      for (String url : detail.getSmall_images()) {
        if (url.startsWith("//")) {
          url = "http:" + url;
        }
        vps.add(new VpBean(1, url));
      }
    }
    if (!TextUtils.isEmpty(detail.getVideo())) {
      String url = detail.getVideo();
      if (url.startsWith("//")) {
        url = "http:" + url;
      }
      String coverUrl = vps.size() > 0 ? vps.get(0).getUrl() : null;
      vps.add(0, new VpBean(VpBean.TYPE_VIDEO, coverUrl, url));
    }
    return vps;
  }

  /**
   * Full detail from the last successful response; it is null before that.
   */
  GoodsDetail detail;

  /**
   * Handles every clickable view on the page. rl_lingjuan falls through to tv_lingjuan, so both
   * start the coupon flow after the login check.
   */
  @OnClick({ R.id.tv_fenxiang, R.id.tv_lingjuan, R.id.tv_tuwen ,R.id.tv_vp_sp,R.id.tv_vp_tp,R.id.rl_lingjuan})
  public void onClick(View view) {
    boolean isLogin = GlobalData.get().getUserInfo() != null;
    switch (view.getId()) {
      case R.id.tv_vp_sp:
        // Page 0 is where convertVp places the video, so this jumps back to it.
        if (vp.getCurrentItem() != 0) {
          vp.setCurrentItem(0,true);
        }
        break;
      case R.id.tv_vp_tp:
        // The jump to page 1, the first image, happens only when the pager is on page 0; any image
        // page already counts as the image tab.
        if(vp.getCurrentItem() == 0) {
          vp.setCurrentItem(1,true);
        }
        break;
      case R.id.tv_fenxiang:
        if (!isLogin) {
          showToast("请先登录");
          JumpHelper.get().to(LoginActivity.class);
          return;
        } else {
          JumpHelper.get().to(GoodsShareActivity.class, mBaseInfo.getGoods_id());
        }
        break;
      case R.id.rl_lingjuan:
      case R.id.tv_lingjuan: //跳转阿里app
        if (!isLogin) {
          showToast("请先登录");
          JumpHelper.get().to(LoginActivity.class);
          return;
        }
      toGetJuan();
        break;

      case R.id.tv_tuwen:
        Log.d("GoodsDetail", "onClick tuwen");
        if (!showDetail) {
          showDetail = true;
          tvDetail.setText("收起图文详情");
          ivDetail.setImageDrawable(ActivityCompat.getDrawable(getSelf(), R.drawable.arrow_up));
          if (detail != null) {
            mImageAdapter.setNewData(detail.getDetail());
            // After the data is replaced, the list is refreshed again one second later.
            rvDetail.postDelayed(new Runnable() {
              @Override public void run() {
                mImageAdapter.notifyDataSetChanged();
              }
            },1000);
          }
        } else {
          showDetail = false;
          tvDetail.setText("查看图文详情");
          ivDetail.setImageDrawable(ActivityCompat.getDrawable(getSelf(), R.drawable.arrow_down));
          // Collapsing clears the list by setting null data, so expanding again reloads it from
          // detail.
          if (detail != null) mImageAdapter.setNewData(null);
        }
        break;
    }
  }

  /**
   * Opens the coupon URL from detail natively through AlibcTrade. If no detail has arrived yet,
   * the click is dropped. The result and any failure are only logged.
   */
  private void toGetJuan(){
    if (detail == null) return;
    AlibcPage page = new AlibcPage(detail.getCoupon_url());
    AlibcShowParams params = new AlibcShowParams(OpenType.Native, false);
    AlibcTrade.show(getSelf(), page, params, null, null, new AlibcTradeCallback() {
      @Override public void onTradeSuccess(TradeResult tradeResult) {
        Logger.d("AlibcTrade success " + tradeResult.resultType + " " + tradeResult.payResult);
      }

      @Override public void onFailure(int i, String s) {
        Logger.d("AlibcTrade onFailure " + i + " " + s);
      }
    });
  }
}
