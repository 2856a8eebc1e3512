/*
 * Lists fans by username and registration date, striping the rows so that even adapter positions
 * get a white background and odd positions get #fbfbfb.
 */
package com.quavaria.app.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quavaria.app.R;
import com.quavaria.app.bean.MyFans;

import java.util.List;

public class MyFansAdapter extends BaseQuickAdapter<MyFans, BaseViewHolder> {
    public MyFansAdapter(@Nullable List<MyFans> data) {
        super(R.layout.item_my_fans,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFans item) {
        LinearLayout ll = helper.getView(R.id.ll);
        // Both branches set a color because rows are recycled: a holder bound white at position 2
        // may be reused at position 3 and must switch to the tint.
        if(helper.getAdapterPosition() % 2 == 0){
            ll.setBackgroundColor(Color.WHITE);
        }else{
            ll.setBackgroundColor(Color.parseColor("#fbfbfb"));
        }
        helper.setText(R.id.tv_name,item.getUsername());
        helper.setText(R.id.tv_time,item.getReg_date());
    }
}
