/*
 * Renders each YejiFormat as an item_yeji row showing its title and the income and money figures
 * of its sub-bean. The tv_ljjr view is enabled only when one of those two figures is positive.
 */
package com.quavaria.app.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavaria.app.R;
import com.quavaria.app.bean.YejiFormat;

import java.util.List;

public class YjbgAdapter extends BaseQuickAdapter<YejiFormat, BaseViewHolder> {


    public YjbgAdapter(@Nullable List<YejiFormat> data) {
        super(R.layout.item_yeji, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YejiFormat item) {
        helper.setText(R.id.tv_name, item.getTitle());
        helper.setText(R.id.tv_jssy, item.getSubBean().getIncome() + "");
        helper.setText(R.id.tv_ygsr, item.getSubBean().getMoney() + "");

        TextView tvLjjr = helper.getView(R.id.tv_ljjr);
        // The view is disabled only when both figures are zero or below; income 0 with money 5
        // still enables it. Both branches are needed because recycled rows keep their previous
        // enabled state.
        if (item.getSubBean().getIncome() <= 0 && item.getSubBean().getMoney() <= 0) {
            tvLjjr.setEnabled(false);
        } else {
            tvLjjr.setEnabled(true);
        }

    }

}
