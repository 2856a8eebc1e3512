/*
 * Loads one report, shows four of its periods as ViewPager pages, and keeps the pages and four
 * radio buttons in step. doInitDelay starts the request and wires the radio group right away. The
 * pager adapter and page listener are attached only when the response arrives on the main thread.
 * Page index and button follow a fixed mapping: 0 is rb_zr, 1 is rb_yz, 2 is rb_by and 3 is rb_sy.
 */
package com.quavaria.app.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.quavaria.app.R;
import com.quavaria.app.base.AppBaseActivity;
import com.quavaria.app.bean.BaseNetResp;
import com.quavaria.app.bean.Yeji;
import com.quavaria.app.net.ZqDefaultObserver;
import com.quavaria.app.net.ZqNetClient;
import com.quavaria.app.ui.adapter.YejiFragmentAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class YejiActivity extends AppBaseActivity {
	@Override
	protected int layoutID() {
		return R.layout.activity_yeji;
	}

	@BindView(R.id.rb_zr)
	RadioButton rbZr;
	@BindView(R.id.rb_yz)
	RadioButton rbYz;
	@BindView(R.id.rb_by)
	RadioButton rbBy;
	@BindView(R.id.rb_sy)
	RadioButton rbSy;
	@BindView(R.id.rv)
	ViewPager rv;
	@BindView(R.id.rg)
	RadioGroup rg;
	@Override
	public void doInitDelay() {

		//加载页面数据
		ZqNetClient.get().report().compose(this.<BaseNetResp<Yeji>>bindToLifecycle())
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new ZqDefaultObserver<BaseNetResp<Yeji>>() {
					@Override
					public void onSuccessNext(BaseNetResp<Yeji> resp) {
						// The order of these adds fixes the page indices: yestoday is page 0, week
						// 1, month 2 and lastmonth 3, which matches the radio mapping below.
						// resp.getData() is read four times and must be non-null.
						List<Yeji.DayBean> list = new ArrayList<>();
						list.add(resp.getData().getYestoday());
						list.add(resp.getData().getWeek());
						list.add(resp.getData().getMonth());
						list.add(resp.getData().getLastmonth());

						adapter = new YejiFragmentAdapter(getSupportFragmentManager(), list);
						rv.setAdapter(adapter);

						// Checking a button here also fires the radio group listener, which then
						// calls setCurrentItem with the page that is already selected.
						rv.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
							@Override
							public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

							}

							@Override
							public void onPageSelected(int position) {
								// Positions outside 0 to 3 match no case and leave the buttons
								// unchanged.
								switch (position) {
									case 0: {
										rbZr.setChecked(true);
										rbYz.setChecked(false);
										rbBy.setChecked(false);
										rbSy.setChecked(false);
									}
									break;
									case 1: {
										rbZr.setChecked(false);
										rbYz.setChecked(true);
										rbBy.setChecked(false);
										rbSy.setChecked(false);
									}
									break;
									case 2: {
										rbZr.setChecked(false);
										rbYz.setChecked(false);
										rbBy.setChecked(true);
										rbSy.setChecked(false);
									}
									break;
									case 3: {
										rbZr.setChecked(false);
										rbYz.setChecked(false);
										rbBy.setChecked(false);
										rbSy.setChecked(true);
									}
									break;
								}


							}

							@Override
							public void onPageScrollStateChanged(int state) {

							}
						});
					}
				});

		// Registered right away, independent of the request. Any checked id other than the four
		// buttons is ignored by the switch.
		rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
					case R.id.rb_zr: {
						rv.setCurrentItem(0);
					}
					break;
					case R.id.rb_yz: {
						rv.setCurrentItem(1);
					}
					break;
					case R.id.rb_by: {
						rv.setCurrentItem(2);
					}
					break;
					case R.id.rb_sy: {
						rv.setCurrentItem(3);
					}
					break;
				}
			}
		});
	}

	/**
	 * Replaced on each successful report response and null until the first one.
	 */
	YejiFragmentAdapter adapter;
}
