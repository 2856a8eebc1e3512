/*
 * Binds each order to an item_order_list row with its order number, title, formatted creation time
 * and money amount, plus a status image chosen from the order status.
 */
package com.quavaria.app.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavaria.app.R;
import com.quavaria.app.bean.OrderListResp;
import com.quavaria.app.common.AppUtils;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderListResp.Item, BaseViewHolder> {
    public OrderAdapter(@Nullable List<OrderListResp.Item> data) {
        super(R.layout.item_order_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListResp.Item item) {
        helper.setText(R.id.tv_order_num,"订单号"+item.getOrderid());
        helper.setText(R.id.tv_name,item.getTitle());
        // create_time is a numeric string that Long.parseLong parses before AppUtils.formatSecond
        // formats it; a null or non-numeric value throws NumberFormatException.
        helper.setText(R.id.tv_create_time, AppUtils.formatSecond(Long.parseLong(item.getCreate_time())));
        helper.setText(R.id.tv_ygsy_value,"￥"+item.getMoney());

        int statusId;
        int order_status = item.getOrder_status();
        // 1 已付款，3 已完成，其余为已失效
        if(order_status == 1) {
            statusId = R.drawable.order_yifukuan;
        }else if(order_status == 3){
            statusId = R.drawable.order_yiwancheng;
        }else{
            statusId = R.drawable.order_yishixiao;
        }

        // Any status other than 1 or 3, including unknown codes, ends up with the third image.
        ImageView iv_status = helper.getView(R.id.iv_status);
        iv_status.setImageResource(statusId);
    }
}
