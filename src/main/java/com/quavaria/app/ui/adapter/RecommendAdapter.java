/*
 * Drives a mixed recommendation feed in which each RecommendItem reports an item type and carries
 * its data: a GoodsListItem for type 0 and an AdItem for the ad types. The constructor maps each
 * type to a layout and builds one click listener that every BannerLayout shares. convert binds
 * type 0 inline as a product card and hands each other type to its own bind method. A click on any
 * ad ends in JumpHelper.get().to with the clicked entry's link and the entry itself, and getData()
 * is cast without checks, so an item's data must match its type.
 */
package com.quavaria.app.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavaria.app.R;
import com.quavaria.app.bean.AdItem;
import com.quavaria.app.bean.AdItem.ListsBean;
import com.quavaria.app.bean.GoodsListItem;
import com.quavaria.app.bean.RecommendItem;
import com.quavaria.app.common.AppUtils;
import com.quavaria.app.common.JumpHelper;
import com.quavaria.app.thirdlibhelp.RoundedCornersTransformation;
import com.quavaria.app.ui.views.Banner.BannerLayout;
import com.quavaria.app.ui.views.NetImageHolder;
import com.quavaria.app.ui.views.progress.RoundCornerProgressBar;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class RecommendAdapter extends BaseMultiItemQuickAdapter<RecommendItem, BaseViewHolder> {

    public final static int TYPE_BIG_IMG = 1;
    public final static int TYPE_BANNER_NORMAL = 2;
    public final static int TYPE_RMTJ = 3;
    public final static int TYPE_HJZB = 3999;
    public final static int TYPE_WELCOME = 4;
    public final static int TYPE_BIG_CATEGORY = 5;
    public final static int TYPE_BANNER = 20;
    public final static int TYPE_BANNER_ZQG = 21;

    public RecommendAdapter(@Nullable List<RecommendItem> data) {
        super(data);
        // Type 0 reuses FenleiListAdapter's product card layout, and the inline binding in convert
        // relies on the same view ids.
        addItemType(0, R.layout.item_fenlei_list);
        addItemType(TYPE_BANNER, R.layout.item_recommend_banner_2);
        addItemType(TYPE_BANNER_ZQG, R.layout.item_recommend_zqg);
        addItemType(TYPE_BIG_CATEGORY, R.layout.item_recommend_big_category);
        addItemType(TYPE_BIG_IMG, R.layout.item_recommend_big_img);
        addItemType(TYPE_BANNER_NORMAL, R.layout.item_recommend_banner);
        addItemType(TYPE_RMTJ, R.layout.item_recommend_rmtj);
        addItemType(TYPE_HJZB, R.layout.item_recommend_hjzb);

        // The cast to ListsBean holds because the banners that use this listener are backed by a
        // BannerAdapter over ListsBean entries.
        mBannerTouchListener = new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                ListsBean l = (ListsBean) adapter.getItem(position);
                JumpHelper.get().to(l.getLink(), l);
            }
        };
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendItem i) {
        // Type 0 is tested on the item itself, while other types switch on the holder's view type,
        // which the multi-item adapter takes from the same getItemType value.
        if (i.getItemType() == 0) {
            GoodsListItem item = (GoodsListItem) i.getData();
            ImageView iv = helper.getView(R.id.iv);
            ImageView iv_play = helper.getView(R.id.iv_play);
            TextView tv_name = helper.getView(R.id.tv_name);
            TextView tv_remain = helper.getView(R.id.tv_remain);
            TextView tv_month_sales = helper.getView(R.id.tv_month_sales);
            TextView tv_price = helper.getView(R.id.tv_price);
            TextView tv_quan = helper.getView(R.id.tv_quan);
            RoundCornerProgressBar progress = helper.getView(R.id.progress);

            Glide.with(helper.itemView)
                    .load(item.getImg())
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(AppUtils.dip2Px(helper.itemView.getContext(), 7.0F), 0)))
                    .into(iv);
            if ("0".equals(item.getIsvideo())) {
                iv_play.setVisibility(View.GONE);
            } else {
                iv_play.setVisibility(View.VISIBLE);
            }

            tv_name.setText(item.getTitle());

            int totalNum = Integer.valueOf(item.getCoupon_total());
            // For example, a total of 200 with 50 received gives 150 for the remaining label and
            // 75.0 for the bar further down.
            int remain = Integer.valueOf(item.getCoupon_total()) - Integer.valueOf(item.getCoupon_receive());
            tv_remain.setText("剩余：" + remain + "张");

            tv_price.setText("¥" + item.getDiscount_price());

            tv_quan.setText("¥" + item.getCoupon_price());

            tv_month_sales.setText("月销量：" + item.getVolume());

            // The percentage is truncated to one decimal, so 1 left of 3 shows 33.3; a total of
            // zero shows a full bar instead of dividing, which BigDecimal would reject with
            // ArithmeticException.
            if (totalNum > 0) {
                BigDecimal bdTotal = BigDecimal.valueOf(totalNum);
                BigDecimal bdRemain = BigDecimal.valueOf(remain * 100);
                BigDecimal divide = bdRemain.divide(bdTotal, 1, RoundingMode.DOWN);
                float progressF = divide.floatValue();
                progress.setProgress(progressF);
            } else {
                progress.setProgress(100);
            }
        } else {
            switch (helper.getItemViewType()) {
                case TYPE_BIG_CATEGORY:
                    bindBigCategory(i, helper);
                    break;
                case TYPE_BIG_IMG:
                    bindBigImage(i, helper);
                    break;
                case TYPE_BANNER:
                    bindBanner(i, helper);
                    break;
                case TYPE_BANNER_NORMAL:
                    bindBannerNormal(i, helper);
                    break;
                case TYPE_RMTJ:
                    bindRMTJ(i, helper);
                    break;
                case TYPE_BANNER_ZQG:
                    bindZQG(i, helper);
                    break;
            }
        }

    }

    /**
     * Each bind installs a new BannerAdapter over the ad's entries and turns autoplay on with 4000
     * as its duration; clicks go through the listener shared from the constructor.
     */
    private void bindBanner(RecommendItem i, BaseViewHolder helper) {
        AdItem data = (AdItem) i.getData();
        BannerLayout bl = helper.getView(R.id.recycler);
        bl.setAdapter(new BannerAdapter(data.getLists()));
        bl.setAutoPlayDuration(4000);
        bl.setAutoPlaying(true);
        bl.setClickListener(mBannerTouchListener);

    }

    /**
     * Sizes the banner to the full screen width and to a height that keeps the ad's aspect ratio,
     * then builds one page per ad entry.
     */
    private void bindBannerNormal(RecommendItem item, BaseViewHolder helper) {
        final AdItem data = (AdItem) item.getData();
        ConvenientBanner cb = helper.getView(R.id.convenientBanner);

        int screenWidth = AppUtils.getScreenWidth();

        // The height is height/width, truncated to two decimals, times the screen width: 300 by
        // 750 on a 1080 screen gives 0.40*1080 = 432, and 1 by 3 gives 0.33*1080 = 356.4, which
        // intValue cuts to 356. A width of zero makes divide throw ArithmeticException.
        BigDecimal adHeight = new BigDecimal(data.getHeight());
        BigDecimal adWidth = new BigDecimal(data.getWidth());
        BigDecimal divide = adHeight.divide(adWidth, 2, RoundingMode.DOWN);
        BigDecimal multiply = divide.multiply(new BigDecimal(screenWidth));
        int height = multiply.intValue();

        ViewGroup.LayoutParams bannerLP = cb.getLayoutParams();
        bannerLP.height = height;
        bannerLP.width = screenWidth;
        cb.setLayoutParams(bannerLP);

        // Each page is a NetImageHolder inflated from item_banner_img_normal, with one page for
        // each entry in data.getLists().
        cb.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public NetImageHolder createHolder(View itemView) {
                        return new NetImageHolder(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.item_banner_img_normal;
                    }
                }, data.getLists())
                //设置指示器图片
                .setPageIndicator(new int[]{R.drawable.banner_circle_normal, R.drawable.banner_circle_selected})
                .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                    // The page position indexes the same list that was passed to setPages, so the
                    // click resolves to the entry on that page.
                    @Override
                    public void onItemClick(int position) {
                        ListsBean listsBean = data.getLists().get(position);
                        JumpHelper.get().to(listsBean.getLink(), listsBean);
                    }
                });

        //开始自动翻页
        cb.startTurning(5000L);
    }


    /**
     * Builds one child view per ad entry inside ll_parent, showing the entry's name and image, and
     * opens the entry's link when the child is tapped.
     */
    private void bindBigCategory(RecommendItem i, BaseViewHolder helper) {
        AdItem data = (AdItem) i.getData();
        LinearLayout ll = helper.getView(R.id.ll_parent);

        // Clearing first matters because the holder is recycled; without it, children from an
        // earlier bind would stay and the new ones would be appended after them.
        ll.removeAllViews();
        int size = data.getLists().size();
        for (int c = 0; c < size; c++) {
            ListsBean item = data.getLists().get(c);

            // Inflating with the parent but with attachToRoot false gives the child LinearLayout
            // params from its XML without adding it, so the following addView attaches it exactly
            // once.
            View view = LayoutInflater.
                    from(helper.itemView.getContext()).
                    inflate(R.layout.item_recommend_big_category_child, ll, false);
            ll.addView(view);
            TextView tv = view.findViewById(R.id.tv);
            ImageView iv = view.findViewById(R.id.iv);

            tv.setText(item.getName());
            Glide.with(helper.itemView.getContext()).load(item.getImg_path()).into(iv);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpHelper.get().to(item.getLink(), item);
                }
            });
        }

    }

    /**
     * Shows only the first ad entry and ignores any later entries; an empty list throws
     * IndexOutOfBoundsException.
     */
    private void bindBigImage(RecommendItem i, BaseViewHolder helper) {
        final AdItem data = (AdItem) i.getData();
        ImageView iv = helper.getView(R.id.iv);

        ListsBean item = data.getLists().get(0);
        String img_path = item.getImg_path();
        Glide.with(helper.itemView.getContext())
                .load(img_path)
                .into(iv);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ListsBean listsBean = data.getLists().get(0);
                JumpHelper.get().to(listsBean.getLink(), listsBean);
            }
        });

    }

    /**
     * Lays out one fixed-size image per ad entry in ll_parent under an optional title, and each
     * image opens its entry's link.
     */
    private void bindZQG(final RecommendItem i, BaseViewHolder helper) {
        final AdItem data = (AdItem) i.getData();
        LinearLayout ll_parent = helper.getView(R.id.ll_parent);
        TextView tv = helper.getView(R.id.tv);

        // Only the exact string "1" shows the title; getShow_title must be non-null because equals
        // is called on it, and the title text is set in either case.
        if(data.getShow_title().equals("1")){
            tv.setVisibility(View.VISIBLE);
        }else{
            tv.setVisibility(View.GONE);
        }
        tv.setText(data.getPosition_name());

        ll_parent.removeAllViews();

        int screenWidth = AppUtils.getScreenWidth();
        // The ad's width and height are passed through AppUtils.dip2Px before being used as pixel
        // sizes.
        int width = AppUtils.dip2Px(helper.itemView.getContext(), Integer.valueOf(data.getWidth()));
        int height = AppUtils.dip2Px(helper.itemView.getContext(), Integer.valueOf(data.getHeight()));

        // When the converted width is greater than the screen width, the height becomes the screen
        // width and the width stays as given: a width of 1200 on a 1080 screen gives children 1200
        // wide and 1080 tall. Otherwise the converted height is used.
        int imgHeight = width > screenWidth ? screenWidth : height;

        for (int c = 0; c < data.getLists().size(); c++) {
            final ListsBean item = data.getLists().get(c);

            View view = LayoutInflater
                    .from(helper.itemView.getContext())
                    .inflate(R.layout.item_recommend_zqg_child, ll_parent, false);
            // The cast holds because inflating with ll_parent as the parent produced LinearLayout
            // params, and setting them before addView means the first layout pass already uses the
            // new size.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            lp.width = width;
            lp.height = imgHeight;

            ll_parent.addView(view);
            ImageView iv = view.findViewById(R.id.iv);
            Glide.with(helper.itemView.getContext())
                    .load(item.getImg_path())
                    .into(iv);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpHelper.get().to(item.getLink(), item);
                }
            });
        }
    }

    /**
     * Fills four fixed image views from the first four ad entries, each opening its own entry's
     * link, and shows the title only when show_title is the string "1".
     */
    private void bindRMTJ(RecommendItem i, BaseViewHolder helper) {
        AdItem data = (AdItem) i.getData();
        TextView tv = helper.getView(R.id.tv);
        if(data.getShow_title().equals("1")){
            tv.setVisibility(View.VISIBLE);
        }else{
            tv.setVisibility(View.GONE);
        }
        tv.setText(data.getPosition_name());

        // At least four entries are required, because fewer throw IndexOutOfBoundsException;
        // entries after the fourth are not shown.
        final ListsBean item1 = data.getLists().get(0);
        final ListsBean item2 = data.getLists().get(1);
        final ListsBean item3 = data.getLists().get(2);
        final ListsBean item4 = data.getLists().get(3);

        ImageView iv_1 = helper.getView(R.id.iv_1);
        ImageView iv_2 = helper.getView(R.id.iv_2);
        ImageView iv_3 = helper.getView(R.id.iv_3);
        ImageView iv_4 = helper.getView(R.id.iv_4);

        Glide.with(helper.itemView.getContext()).load(item1.getImg_path()).into(iv_1);
        Glide.with(helper.itemView.getContext()).load(item2.getImg_path()).into(iv_2);
        Glide.with(helper.itemView.getContext()).load(item3.getImg_path()).into(iv_3);
        Glide.with(helper.itemView.getContext()).load(item4.getImg_path()).into(iv_4);

        // Each listener captures its own final entry, so a tap opens the entry whose image was
        // loaded into that view.
        iv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpHelper.get().to(item1.getLink(), item1);
            }
        });

        iv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpHelper.get().to(item2.getLink(), item2);
            }
        });

        iv_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpHelper.get().to(item3.getLink(), item3);
            }
        });

        iv_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpHelper.get().to(item4.getLink(), item4);
            }
        });
    }

    /**
     * Set once in the constructor and reused for every BannerLayout bound in bindBanner, so all
     * those banners handle clicks the same way.
     */
    private RecyclerView.OnItemTouchListener mBannerTouchListener;

}
