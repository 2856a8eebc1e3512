/*
 * Renders each help entry as an item_help row: Glide loads the entry's icon, and the view holder's
 * setText puts the title and the summary into the two text views.
 */
package com.quavaria.app.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavaria.app.R;
import com.quavaria.app.bean.HelpItem;

import java.util.List;

public class HelpAdapter extends BaseQuickAdapter<HelpItem.ListsBean, BaseViewHolder> {
    public HelpAdapter(@Nullable List<HelpItem.ListsBean> data) {
        super(R.layout.item_help,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpItem.ListsBean item) {
        ImageView iv = helper.getView(R.id.iv);
        Glide.with(helper.itemView).load(item.getIcon()).into(iv);
        helper.setText(R.id.tv_title,item.getTitle());
        helper.setText(R.id.tv_sub,item.getSummary());
    }
}
