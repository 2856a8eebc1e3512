/*
 * Binds each CheckableImg to an item_share_img row. Glide loads the item's image string into one
 * ImageView, and a second ImageView marks whether the item is checked.
 */
package com.quavaria.app.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavaria.app.R;
import com.quavaria.app.bean.CheckableImg;

import java.util.List;

public class ShareImgAdapter extends BaseQuickAdapter<CheckableImg, BaseViewHolder> {


    public ShareImgAdapter(@Nullable List<CheckableImg> data) {
        super(R.layout.item_share_img, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckableImg item) {
        ImageView iv = helper.getView(R.id.iv);
        ImageView ivSelected = helper.getView(R.id.iv_selected);

        // Every backslash and double quote is removed before loading. For example, the stored text
        // "a\/b.png" with its surrounding quotes becomes a/b.png.
        String img = item.getImg().replace("\\", "").replace("\"", "");
        Glide.with(helper.itemView.getContext()).load(img).into(iv);

        // Both branches set the marker explicitly because rows are recycled. A row that was
        // checked before would otherwise keep showing the marker.
        if (item.isCheck()) {
            ivSelected.setVisibility(View.VISIBLE);
        } else {
            ivSelected.setVisibility(View.GONE);
        }
    }
}
