/*
 * Shows three pages in a ViewPager and keeps them in step with three radio buttons in a group.
 * Checking a button moves the pager to the matching index. Selecting a page sets the buttons'
 * checked states to match, so either control can drive the other.
 */
package com.quavaria.app.ui.activity;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.quavaria.app.R;
import com.quavaria.app.base.AppBaseActivity;
import com.quavaria.app.ui.adapter.TixianFragmentAdapter;

public class TixianListActivity extends AppBaseActivity {


    @BindView(R.id.rb_qb)
    RadioButton rbQb;
    @BindView(R.id.rb_yfk)
    RadioButton rbYfk;
    @BindView(R.id.rb_wfk)
    RadioButton rbWfk;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rv)
    ViewPager rv;

    @Override
    protected int layoutID() {
        return R.layout.activity_tixian_list;
    }

    @Override
    public void doInitDelay() {

        // The adapter's pages are managed by this activity's support fragment manager.
        TixianFragmentAdapter adapter = new TixianFragmentAdapter(getSupportFragmentManager());
        rv.setAdapter(adapter);
        // The button ids map to page indices 0, 1 and 2, and any other id leaves the page
        // unchanged.
        rg.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_qb:
                    rv.setCurrentItem(0);
                    break;
                case R.id.rb_yfk:
                    rv.setCurrentItem(1);
                    break;
                case R.id.rb_wfk:
                    rv.setCurrentItem(2);
                    break;
            }
        });

        rv.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each case sets all three buttons explicitly instead of relying on the group to
                // uncheck the others. Position 3 leaves all three unchecked, and any other
                // position changes nothing.
                switch (position) {
                    case 0:
                        rbQb.setChecked(true);
                        rbYfk.setChecked(false);
                        rbWfk.setChecked(false);
                        break;
                    case 1:
                        rbQb.setChecked(false);
                        rbYfk.setChecked(true);
                        rbWfk.setChecked(false);
                        break;
                    case 2:
                        rbQb.setChecked(false);
                        rbYfk.setChecked(false);
                        rbWfk.setChecked(true);
                        break;
                    case 3:
                        rbQb.setChecked(false);
                        rbYfk.setChecked(false);
                        rbWfk.setChecked(false);

                        break;

                }
            }


            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
