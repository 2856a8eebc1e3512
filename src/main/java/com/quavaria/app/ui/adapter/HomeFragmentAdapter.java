/*
 * Supplies the home screen's tab pages from a list of tab infos, which sets the page count and the
 * titles; position 0 always gets the recommendation page, and every other position gets a normal
 * page built from that tab's id.
 */
package com.quavaria.app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quavaria.app.bean.HomeTabInfo;
import com.quavaria.app.ui.fragments.HomeNormalFragment;
import com.quavaria.app.ui.fragments.HomeRecommendFragment;

import java.util.ArrayList;

public class HomeFragmentAdapter extends FragmentPagerAdapter {
    ArrayList<HomeTabInfo> homeTabInfos;

    public HomeFragmentAdapter(FragmentManager fm,ArrayList<HomeTabInfo> homeTabInfos) {
        super(fm);
        this.homeTabInfos = homeTabInfos;
    }

    @Override
    public Fragment getItem(int position) {
        // Position 0 does not use its tab's id, but it still needs a list entry for the count and
        // its title.
        if(position == 0){
            return new HomeRecommendFragment();
        }
        return HomeNormalFragment.newInstance(homeTabInfos.get(position).getId());
    }

    @Override
    public int getCount() {
        return homeTabInfos.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return homeTabInfos.get(position).getName();
    }
}
