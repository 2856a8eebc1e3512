/*
 * Shows category icons as item_home_fenlei rows, loading each icon with Glide after a relative
 * path has been turned into a full URL.
 */
package com.quavaria.app.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavaria.app.R;
import com.quavaria.app.bean.home.HomeCategory;
import com.quavaria.app.net.ZqNetClient;

import java.util.List;

public class FenleiAdapter extends BaseQuickAdapter<HomeCategory, BaseViewHolder> {
    public FenleiAdapter(@Nullable List<HomeCategory> data) {
        super(R.layout.item_home_fenlei,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCategory item) {
        ImageView iv = helper.getView(R.id.iv);
        String icon = item.getApp_icon();
        // Paths that do not start with http get ZqNetClient.ZQ_URL prepended, and https paths pass
        // unchanged because they also start with http; the icon must be non-null because
        // startsWith is called on it.
        if(!icon.startsWith("http")){
            icon = ZqNetClient.ZQ_URL + icon;
        }
        Glide.with(helper.itemView).load(icon).into(iv);
    }
}
