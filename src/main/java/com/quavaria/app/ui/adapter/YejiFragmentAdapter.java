/*
 * Makes one YejiListFragment page for each Yeji.DayBean in the list given at construction. The
 * fragment at each position receives the bean with the same index.
 */
package com.quavaria.app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quavaria.app.bean.Yeji;
import com.quavaria.app.ui.fragments.YejiListFragment;

import java.util.List;

public class YejiFragmentAdapter extends FragmentPagerAdapter {

    List<Yeji.DayBean> dayBeans;

    public YejiFragmentAdapter(FragmentManager fm, List<Yeji.DayBean> dayBeans) {
        super(fm);
        this.dayBeans = dayBeans;
    }



    @Override
    public Fragment getItem(int position) {
        return YejiListFragment.getInstance(dayBeans.get(position));
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager never asks getItem for a position and the
        // list is never read.
        return dayBeans == null ? 0 : dayBeans.size();
    }
}
