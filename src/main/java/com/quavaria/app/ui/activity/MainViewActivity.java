/*
 * Runs the app's main screen: four bottom tabs switch among four fragments held by a
 * FragmentController in one container, and an extra button opens AgentActivity. On start it builds
 * the fragments with the first tab selected and starts a background upgrade check. If the screen
 * was opened with an ad item, it jumps on to that item's link. Leaving by the back key needs a
 * second press within two seconds.
 */
package com.quavaria.app.ui.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavaria.app.R;
import com.quavaria.app.base.AppBaseActivity;
import com.quavaria.app.bean.AdItem;
import com.quavaria.app.common.JumpHelper;
import com.quavaria.app.dao.UpgradeModel;
import com.quavaria.app.net.NetParamsEncrypt;
import com.quavaria.app.ui.fragments.FenleiFragment;
import com.quavaria.app.ui.fragments.FragmentController;
import com.quavaria.app.ui.fragments.ShouyeFragment;
import com.quavaria.app.ui.fragments.WodeFragment;
import com.quavaria.app.ui.fragments.ZhaoquanFragment;

import java.util.ArrayList;

public class MainViewActivity extends AppBaseActivity {
    @BindView(R.id.tab_shouye)
    TextView tabShouye;
    @BindView(R.id.tab_fenlei)
    TextView tabFenlei;
    @BindView(R.id.tab_zhaoquan)
    TextView tabZhaoquan;
    @BindView(R.id.tab_wode)
    TextView tabWode;
    /**
     * Built in initFragment. The tab indices 0 to 3 passed to showFragment follow the order in
     * which the fragments were added to the list.
     */
    FragmentController mFragmentController;

    @Override
    public void doInitDelay() {
        initFragment();
        checkUpdate();
        // These are the params JumpHelper attached to this screen when opening it. They are cast
        // to an ad entry, so any other non-null type here throws ClassCastException.
        AdItem.ListsBean params = (AdItem.ListsBean) JumpHelper.get().getParams(getSelf());
        if (params != null) {
            JumpHelper.get().to(params.getLink(), params);
        }

        String msg = "{\"username\":\"10000000000\",\"password\":\"PASSWORD_PLACEHOLDER\"}";
        NetParamsEncrypt.doEncrypt(msg);
    }

    private void initFragment() {
        Fragment shouyeFragment = new ShouyeFragment();
        Fragment fenleiFragment = new FenleiFragment();
        Fragment zhaoquanFragment = new ZhaoquanFragment();
        Fragment wodeFragment = new WodeFragment();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(shouyeFragment);
        fragments.add(fenleiFragment);
        fragments.add(zhaoquanFragment);
        fragments.add(wodeFragment);
        mFragmentController = new FragmentController(this, R.id.fl_container, fragments);
        // Starts on the first tab and marks its label selected to match.
        mFragmentController.showFragment(0);
        tabShouye.setSelected(true);
        showLightStatusBar();
    }

    @OnClick({R.id.tab_shouye, R.id.tab_fenlei, R.id.tab_zhaoquan, R.id.tab_wode, R.id.iv_agent})
    public void onClick(View view) {
        // Each tab case shows its fragment, selects only its own label and sets the status bar.
        // The fourth tab passes a colour; the others use the default light style.
        switch (view.getId()) {
            case R.id.tab_shouye:
                mFragmentController.showFragment(0);
                tabShouye.setSelected(true);
                tabFenlei.setSelected(false);
                tabZhaoquan.setSelected(false);
                tabWode.setSelected(false);
                showLightStatusBar();
                break;
            case R.id.tab_fenlei:
                mFragmentController.showFragment(1);
                tabShouye.setSelected(false);
                tabFenlei.setSelected(true);
                tabZhaoquan.setSelected(false);
                tabWode.setSelected(false);
                showLightStatusBar();
                break;
            case R.id.tab_zhaoquan:
                mFragmentController.showFragment(2);
                tabShouye.setSelected(false);
                tabFenlei.setSelected(false);
                tabZhaoquan.setSelected(true);
                tabWode.setSelected(false);
                showLightStatusBar();
                break;
            case R.id.tab_wode:
                mFragmentController.showFragment(3);
                tabShouye.setSelected(false);
                tabFenlei.setSelected(false);
                tabZhaoquan.setSelected(false);
                tabWode.setSelected(true);
                showLightStatusBar(R.color.wode);
                break;
            case R.id.iv_agent:
                JumpHelper.get().to(AgentActivity.class);
                break;
            default:
                break;
        }
    }

    /**
     * Time of the last back press in milliseconds. It is 0 at start, so the first press shows the
     * toast.
     */
    long lastMillis = 0;

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        long differ = now - lastMillis;
        lastMillis = now;
        // Example: a press at 10000 ms after one at 9000 gives 1000 < 2000 and leaves the app. A
        // press at 12500 gives 3500, shows the toast and starts a new two-second window.
        if (differ < 2000) {
            super.onBackPressed();
        } else {
            lastMillis = System.currentTimeMillis();
            showToast("再按一次退出应用程序");
        }
    }

    private void checkUpdate() {
        new UpgradeModel().checkBackground(this);
    }


    @Override
    protected int layoutID() {
        return R.layout.activity_main_view;
    }
}
