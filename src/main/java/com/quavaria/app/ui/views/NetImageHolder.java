package com.quavaria.app.ui.views;

import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.quavaria.app.R;
import com.quavaria.app.bean.AdItem;

/**
 * One page of the ConvenientBanner in RecommendAdapter (layout item_banner_img_normal): shows the
 * ad's image. Clicks are handled by the banner itself.
 */
public class NetImageHolder extends Holder<AdItem.ListsBean> {
    // No initializer: initView runs inside the super constructor and sets it.
    private ImageView imageView;

    public NetImageHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.iv);
    }

    @Override
    public void updateUI(AdItem.ListsBean data) {
        Glide.with(imageView).load(data.getImg_path()).into(imageView);
    }
}
