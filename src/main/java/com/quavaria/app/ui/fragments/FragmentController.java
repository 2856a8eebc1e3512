package com.quavaria.app.ui.fragments;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * Keeps the tab fragments in one container: all are added once (or taken back from the manager
 * when the activity is recreated), then switched with show/hide, so each fragment keeps its state
 * and gets onHiddenChanged on every switch.
 */
public class FragmentController {
    private static final String TAG = "tab";

    private final FragmentManager mFragmentManager;
    private final ArrayList<Fragment> mFragments;

    public FragmentController(FragmentActivity activity, @IdRes int containerId, ArrayList<Fragment> fragments) {
        mFragmentManager = activity.getSupportFragmentManager();
        mFragments = fragments;
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment restored = mFragmentManager.findFragmentByTag(TAG + i);
            if (restored != null) {
                // after a configuration change the manager has brought back the fragment of that tab
                mFragments.set(i, restored);
            } else {
                ft.add(containerId, mFragments.get(i), TAG + i);
            }
        }
        ft.commit();
    }

    /**
     * Shows the fragment at index and hides the others.
     */
    public void showFragment(int index) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            if (i == index) {
                ft.show(mFragments.get(i));
            } else {
                ft.hide(mFragments.get(i));
            }
        }
        ft.commit();
    }
}
