/*
 * Loads one order from the server and fills a detail screen with its goods, prices, income and
 * status. The order id and order type come from the parameters JumpHelper keeps for this activity,
 * so the screen must be opened with a ToOrderDetailParams. All view updates happen in the success
 * callback, which is observed on the main thread.
 */
package com.quavaria.app.ui.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.jeffrey.commontoolbar.CommonToolbar;
import com.quavaria.app.R;
import com.quavaria.app.base.AppBaseActivity;
import com.quavaria.app.bean.BaseNetResp;
import com.quavaria.app.bean.OrderDetail;
import com.quavaria.app.bean.ToOrderDetailParams;
import com.quavaria.app.common.AppUtils;
import com.quavaria.app.common.JumpHelper;
import com.quavaria.app.net.ZqDefaultObserver;
import com.quavaria.app.net.ZqNetClient;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class OrderDetailActivity extends AppBaseActivity {
    @BindView(R.id.toolbar_menu)
    CommonToolbar toolbarMenu;
    @BindView(R.id.tv_cjsj)
    TextView tvCjsj;
    @BindView(R.id.tv_ddzt)
    TextView tvDdzt;
    @BindView(R.id.tv_ddh)
    TextView tvDdh;
    @BindView(R.id.tv_yj)
    TextView tvYj;
    @BindView(R.id.tv_sjfk)
    TextView tvSjfk;
    @BindView(R.id.tv_heji)
    TextView tvHeji;
    @BindView(R.id.tv_shouyi)
    TextView tvShouyi;
    @BindView(R.id.tv_goods_id)
    TextView tvGoodsID;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    ToOrderDetailParams params;

    @Override
    protected int layoutID() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void doInitDelay() {
        // The cast holds only if the caller passed ToOrderDetailParams, and both its id and its
        // order type go into the request.
        params = (ToOrderDetailParams) JumpHelper.get().getParams(getSelf());
        ZqNetClient.get().orderDetail(params.getId(), params.getOrdertype())
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZqDefaultObserver<BaseNetResp<OrderDetail>>() {
                    @Override
                    public void onSuccessNext(BaseNetResp<OrderDetail> resp) {
                        OrderDetail data = resp.getData();

                        // Each label is a fixed prefix plus the raw field value; only the creation
                        // time goes through a helper before display.
                        tvGoodsID.setText("商品ID：" + data.getGoods_id());
                        tvGoodsName.setText(data.getTitle());
                        tvGoodsNum.setText("数量：x" + data.getGoods_number());
                        tvDdh.setText("订单号：" + data.getOrderid());
                        tvCjsj.setText("创建时间：" + AppUtils.formatSecond(data.getCreate_time()));
                        tvYj.setText("原价：¥" + data.getPrice());
                        tvSjfk.setText("实际付款：¥" + data.getPay_price());
                        // The total is the product of pay price and quantity: a pay price of 10
                        // with 3 goods gives 30 after the currency sign.
                        tvHeji.setText("¥" + data.getPay_price() * data.getGoods_number());
                        tvShouyi.setText("¥" + data.getMoney());
                        // Status codes 3, 2 and 1 each map to their own label; any other value, 0
                        // included, keeps this default label.
                        String statusDesc = "未知";
                        if (data.getOrder_status() == 3) {
                            statusDesc = "订单结算";
                        } else if (data.getOrder_status() == 2) {
                            statusDesc = "订单失效";
                        } else if (data.getOrder_status() == 1) {
                            statusDesc = "订单付款";
                        }

                        tvDdzt.setText("订单状态：" + statusDesc);
                    }
                });
    }
}
