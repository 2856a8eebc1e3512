package com.quavaria.app.video;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of the goods media pager: an image page for each type 1 item, the video page for type 2.
 */
public class VideoPagerAdapter extends FragmentStatePagerAdapter {

    private List<VpBean> mItems;

    public VideoPagerAdapter(FragmentManager fm, List<VpBean> items) {
        super(fm);
        mItems = items;
    }

    public void setItems(List<VpBean> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    public int getItemType(int position) {
        return mItems.get(position).getType();
    }

    @Override
    public Fragment getItem(int position) {
        VpBean bean = mItems.get(position);
        if (bean.getType() == VpBean.TYPE_VIDEO) {
            return VideoPageFragment.newInstance(bean.getCoverUrl(), bean.getUrl());
        }
        return ImagePageFragment.newInstance(bean.getUrl());
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    // New items replace every page instead of keeping the old fragments.
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
