package com.quavaria.app.ui.views.divider;

import com.quavaria.app.bean.RecommendItem;
import com.quavaria.app.ui.adapter.RecommendAdapter;

import java.util.List;

public class RecommendDividerHelper extends  DividerHelper{

    RecommendAdapter adapter;
   public RecommendDividerHelper(RecommendAdapter adapter){
       this.adapter=adapter;
   }

    /**
     * Lines are kept only for items of type 0. With null data, a position past the data, or the -1
     * of a view being removed, the line is kept.
     */
    @Override
    public boolean showThisLine(int position) {
       List<RecommendItem> data =adapter.getData();
       if(data==null || position<0 || position>=data.size()){
           return true;
       }
        RecommendItem recommendItem=adapter.getData().get(position);

        //常规分类的分割线才显示
        if(recommendItem.getItemType()==0) {
            return true;
        }else {
            return false;
        }
    }
}
