/*
 * Builds the home screen's category tabs: it requests the goods categories, turns them into a tab
 * list headed by one fixed tab, and gives that list to a pager adapter. Only after the adapter
 * exists does initTab build the tab strip, because the strip's navigator adapter reads titles and
 * page count straight from mAdapter. The request is bound to the view lifecycle, so a reply that
 * arrives after the view is destroyed never reaches the views. The search bar opens the search
 * screen on its own, with no link to the tab flow.
 */
package com.quavaria.app.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.trello.rxlifecycle2.android.FragmentEvent;
import com.quavaria.app.R;
import com.quavaria.app.base.AppBaseFragment;
import com.quavaria.app.bean.BaseNetResp;
import com.quavaria.app.bean.HomeTabInfo;
import com.quavaria.app.bean.home.HomeCategory;
import com.quavaria.app.common.AppUtils;
import com.quavaria.app.common.JumpHelper;
import com.quavaria.app.dao.HomeModel;
import com.quavaria.app.net.ZqDefaultObserver;
import com.quavaria.app.ui.activity.SearchActivity;
import com.quavaria.app.ui.adapter.HomeFragmentAdapter;
import com.quavaria.app.ui.views.CommonPagerIndicator;
import com.quavaria.app.ui.views.ScaleTransitionPagerTitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ShouyeFragment extends AppBaseFragment {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.vp)
    ViewPager mVp;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;

    /**
     * Stays null until the categories reply arrives; initTab and every navigator callback
     * dereference it, so they may only run after onSuccessNext has assigned it.
     */
    HomeFragmentAdapter mAdapter;

    @Override
    protected int layoutID() {
        return R.layout.fragment_shouye;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The request runs on the io scheduler and its result is delivered on the main thread so
        // views can be touched; bindUntilEvent(DESTROY_VIEW) ends the subscription when the view
        // is torn down.
        HomeModel.goodsCategories()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ZqDefaultObserver<BaseNetResp<ArrayList<HomeCategory>>>() {
                    @Override
                    public void onSuccessNext(BaseNetResp<ArrayList<HomeCategory>> arrayListBaseNetResp) {
                        // The tab count is the server category count plus one; for example three
                        // categories give four tabs, with the fixed "0" tab at index 0 and the
                        // server categories at indices 1 to 3 in server order.
                        ArrayList<HomeTabInfo> list = new ArrayList<HomeTabInfo>();
                        // fixed first tab, followed by the categories from the server
                        list.add(new HomeTabInfo("0", "推荐"));
                        for (HomeCategory category : arrayListBaseNetResp.getData()) {
                            list.add(new HomeTabInfo(category.getId(), category.getName()));
                        }

                        // The child fragment manager is used because the pager's pages are nested
                        // inside this fragment.
                        mAdapter = new HomeFragmentAdapter(getChildFragmentManager(),list);

                        mVp.setAdapter(mAdapter);

                        // Called only here, after the adapter is set on the pager, since the
                        // navigator it builds reads mAdapter.
                        initTab();
                    }
                });


        llSearch.setOnClickListener(v -> JumpHelper.get().to(SearchActivity.class));

    }

    private void initTab() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Converts 35 dp to pixels for the current screen; at a density of 2.0 this is 70 px, cast
        // down to an int.
        int rightPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35f, getResources().getDisplayMetrics());
        commonNavigator.setRightPadding(rightPadding);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                                       @Override
                                       public IPagerIndicator getIndicator(Context context) {

                                           // The selection drawable is sized 30 dp wide and 3 dp
                                           // high, each converted to pixels through
                                           // AppUtils.dip2Px.
                                           CommonPagerIndicator indicator = new CommonPagerIndicator(context);
                                           indicator.setMode(2);
                                           indicator.setIndicatorDrawable(ActivityCompat.getDrawable(getContext(), R.drawable.tab_selected));
                                           indicator.setDrawableHeight(AppUtils.dip2Px(getContext(), 3));
                                           indicator.setDrawableWidth(AppUtils.dip2Px(getContext(), 30));
                                           return indicator;
                                       }

                                       @Override
                                       public IPagerTitleView getTitleView(Context context, final int index) {
                                           // Each title takes its text from the adapter's page
                                           // title at the same index, so titles line up with pager
                                           // pages; a tap moves the pager to that index, and the
                                           // binding below makes the indicator follow.
                                           SimplePagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                                           simplePagerTitleView.setText(mAdapter.getPageTitle(index));
                                           simplePagerTitleView.setNormalColor(ActivityCompat.getColor(getActivity(), R.color.home_top_tab_txt_normal));
                                           simplePagerTitleView.setSelectedColor(ActivityCompat.getColor(getActivity(), R.color.home_top_tab_txt_selected));
                                           simplePagerTitleView.setTextSize(16);
                                           simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                                               @Override
                                               public void onClick(View v) {
                                                   mVp.setCurrentItem(index);
                                               }
                                           });
                                           return simplePagerTitleView;
                                       }

                                       @Override
                                       public int getCount() {
                                           // Taken from the same adapter as the pager, so the
                                           // strip always has one title per page.
                                           return mAdapter.getCount();
                                       }
                                   }
        );
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator so swiping and tapping
        // keep the two in step.
        ViewPagerHelper.bind(magicIndicator, mVp);
    }
}
