/*
 * Binds each ad entry to an item_banner_img row, and the binding only loads the entry's image path
 * into the iv view with Glide; RecommendAdapter.bindBanner feeds it an ad's entry list inside a
 * BannerLayout.
 */
package com.quavaria.app.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavaria.app.R;
import com.quavaria.app.bean.AdItem;

import java.util.List;

public class BannerAdapter extends BaseQuickAdapter<AdItem.ListsBean, BaseViewHolder> {
    public BannerAdapter(@Nullable List<AdItem.ListsBean> data) {
        super(R.layout.item_banner_img,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AdItem.ListsBean item) {
        ImageView iv = helper.getView(R.id.iv);
        Glide.with(iv.getContext()).load(item.getImg_path()).into(iv);
    }
}
