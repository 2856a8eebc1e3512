/*
 * Loads each string in the list into an item_img row with Glide, treating it as an image URL.
 */
package com.quavaria.app.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavaria.app.R;

import java.util.List;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageAdapter(@Nullable List<String> urls) {
        super(R.layout.item_img,urls);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView iv = helper.getView(R.id.iv);
        // A value that does not start with http gets the http: scheme prepended, so a
        // scheme-relative value beginning with // becomes a full http URL.
        if(!item.startsWith("http"))item = "http:" + item;
        Glide.with(helper.itemView.getContext()).load(item).into(iv);
    }
}
