/*
 * Fills one product card per goods item: a rounded image, a play badge for video goods, the title,
 * both prices, monthly sales and a coupon bar showing how many coupons remain out of the total.
 * The coupon counts arrive as strings and convert parses them, so a non-numeric count throws
 * NumberFormatException while the row is being bound.
 */
package com.quavaria.app.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavaria.app.R;
import com.quavaria.app.bean.GoodsListItem;
import com.quavaria.app.common.AppUtils;
import com.quavaria.app.thirdlibhelp.RoundedCornersTransformation;
import com.quavaria.app.ui.views.progress.RoundCornerProgressBar;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

public class FenleiListAdapter extends BaseQuickAdapter<GoodsListItem, BaseViewHolder> {
    public FenleiListAdapter(@Nullable List<GoodsListItem> data) {
        super(R.layout.item_fenlei_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListItem item) {
        ImageView iv = helper.getView(R.id.iv);
        ImageView iv_play = helper.getView(R.id.iv_play);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_remain = helper.getView(R.id.tv_remain);
        TextView tv_month_sales = helper.getView(R.id.tv_month_sales);
        TextView tv_price = helper.getView(R.id.tv_price);
        TextView tv_quan = helper.getView(R.id.tv_quan);
        RoundCornerProgressBar progress = helper.getView(R.id.progress);

        // The corners are rounded with a 7dp radius, which AppUtils.dip2Px converts to pixels for
        // the current screen.
        Glide.with(helper.itemView)
                .load(item.getImg())
                .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(AppUtils.dip2Px(helper.itemView.getContext(), 7.0F), 0)))
                .into(iv);
        // Only the exact string "0" hides the play icon; any other value, null included, shows it.
        if ("0".equals(item.getIsvideo())) {
            iv_play.setVisibility(View.GONE);
        } else {
            iv_play.setVisibility(View.VISIBLE);
        }

        tv_name.setText(item.getTitle());

        // The remaining count is the total minus the received count, so a total of 200 with 50
        // received gives 150.
        int remain = Integer.valueOf(item.getCoupon_total()) - Integer.valueOf(item.getCoupon_receive());
        tv_remain.setText("剩余：" + remain + "张");

        int totalNum = Integer.valueOf(item.getCoupon_total());
        // The bar shows the remaining percentage, truncated to one decimal: 150*100/200 gives
        // 75.0, and 1 left of 3 gives 33.3. A total of zero skips the division, which BigDecimal
        // would reject with ArithmeticException, and shows a full bar instead.
        if (totalNum > 0) {
            BigDecimal bdTotal = BigDecimal.valueOf(totalNum);
            BigDecimal bdRemain = BigDecimal.valueOf(remain * 100);
            BigDecimal divide = bdRemain.divide(bdTotal, 1, RoundingMode.DOWN);
            float progressF = divide.floatValue();
            progress.setProgress(progressF);
        } else {
            progress.setProgress(100);
        }

        tv_price.setText("¥" + item.getDiscount_price());

        tv_quan.setText("¥" + item.getCoupon_price());

        tv_month_sales.setText("月销量：" + item.getVolume());

    }
}
