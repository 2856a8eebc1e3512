/*
 * Supplies a ViewPager with a fixed three pages. Each page is a TixianListFragment created with
 * its page position (0, 1 or 2) as the argument to getInstance.
 */
package com.quavaria.app.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quavaria.app.ui.fragments.TixianListFragment;

public class TixianFragmentAdapter extends FragmentPagerAdapter {


    public TixianFragmentAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public Fragment getItem(int position) {
        return TixianListFragment.getInstance(position);
    }

    @Override
    public int getCount() {
        return 3;
    }
}
