/*
 * Fills an item_tixian row from a Tixian record. The requested amount and the application date are
 * set for every record, and the status code then chooses what else shows: codes 0, 1 and 2 show a
 * status label in tv_wfk, while code 3 shows the paid amount and payment date instead.
 */
package com.quavaria.app.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavaria.app.R;
import com.quavaria.app.bean.Tixian;
import com.quavaria.app.common.AppUtils;

import java.util.List;

public class TixianAdapter extends BaseQuickAdapter<Tixian, BaseViewHolder> {

    public TixianAdapter(@Nullable List<Tixian> data) {
        super(R.layout.item_tixian, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tixian item) {
        LinearLayout ll = helper.getView(R.id.ll_fkje);
        TextView tvWfk = helper.getView(R.id.tv_wfk);
        TextView tvFkrq = helper.getView(R.id.tv_fkrq);

        // Concatenating with an empty string turns the amount into a String before it reaches
        // setText.
        helper.setText(R.id.tv_sqje, item.getMoney() + "");
        // create_time is formatted through AppUtils.formatSecond, while pay_time further down is
        // shown as it arrives.
        helper.setText(R.id.tv_sqrq, "申请日期：" + AppUtils.formatSecond(item.getCreate_time()));

        // Each status branch sets the visibility of all three views because a recycled row may
        // still carry the layout of another status. A status outside 0 to 3 matches no branch and
        // leaves those views as the recycled row had them.
        if (item.getStatus() == 0) {
            tvWfk.setVisibility(View.VISIBLE);
            tvWfk.setText("未付款");
            ll.setVisibility(View.INVISIBLE);
            tvFkrq.setVisibility(View.INVISIBLE);
        }
        if (item.getStatus() == 1) {
            tvWfk.setVisibility(View.VISIBLE);
            tvWfk.setText("拒绝");
            ll.setVisibility(View.INVISIBLE);
            tvFkrq.setVisibility(View.INVISIBLE);
        }
        if (item.getStatus() == 2) {
            tvWfk.setVisibility(View.VISIBLE);
            tvWfk.setText("通过");
            ll.setVisibility(View.INVISIBLE);
            tvFkrq.setVisibility(View.INVISIBLE);
        }
        // Status 3 is the only case that reveals ll_fkje and tv_fkrq and fills the paid amount and
        // pay date; it also hides the status label.
        if (item.getStatus() == 3) {
            helper.setText(R.id.tv_fkje, item.getPay_money() + "");
            helper.setText(R.id.tv_fkrq, "付款日期：" + item.getPay_time());
            tvWfk.setVisibility(View.INVISIBLE);
            ll.setVisibility(View.VISIBLE);
            tvFkrq.setVisibility(View.VISIBLE);
        }
    }
}
