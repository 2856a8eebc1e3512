/*
 * Shows the user's profile page, with one layout for signed-in users and another for signed-out
 * users. On view creation it starts caching the customer-service info; on every resume it picks a
 * layout from the user held in GlobalData and fills in avatar, phone, invite code and the badge
 * for user type "2". A single click handler dispatches on view id, sending signed-out users to the
 * login screen for the entries that need an account. The orders entry branches on user type: type
 * "2" opens the in-app order list and other types open the Taobao orders page through the Alibc
 * trade SDK. The share and customer-service entries read cached data and do nothing when it is
 * missing.
 */
package com.quavaria.app.ui.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.model.TradeResult;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.quavaria.app.R;
import com.quavaria.app.base.AppBaseActivity;
import com.quavaria.app.base.AppBaseFragment;
import com.quavaria.app.bean.CacheHelpService;
import com.quavaria.app.bean.CacheShare;
import com.quavaria.app.bean.UserInfo;
import com.quavaria.app.common.AppUtils;
import com.quavaria.app.common.JumpHelper;
import com.quavaria.app.dao.GlobalData;
import com.quavaria.app.dao.HomeModel;
import com.quavaria.app.net.ZqNetClient;
import com.quavaria.app.thirdlibhelp.CropCircleTransformation;
import com.quavaria.app.thirdlibhelp.ShareHelper;
import com.quavaria.app.ui.activity.AgentActivity;
import com.quavaria.app.ui.activity.HelpActivity;
import com.quavaria.app.ui.activity.LoginActivity;
import com.quavaria.app.ui.activity.MyFansActivity;
import com.quavaria.app.ui.activity.MyWalletActivity;
import com.quavaria.app.ui.activity.OrderListActivity;
import com.quavaria.app.ui.activity.SettingActivity;
import com.quavaria.app.ui.activity.UserFeedbackActivity;
import com.quavaria.app.ui.activity.UserInfoActivity;
import com.quavaria.app.ui.activity.WebActivity;
import com.quavaria.app.ui.activity.YejiActivity;
import com.quavaria.app.ui.views.dialog.KefuDialogFragment;
import com.quavaria.app.ui.views.dialog.ShareAlertView;

public class WodeFragment extends AppBaseFragment {

    @BindView(R.id.iv_setting)
    ImageView ivSetting;

    @BindView(R.id.iv_no_login)
    ImageView ivNoLogin;

    @BindView(R.id.rl_no_login)
    RelativeLayout rlNoLogin;

    @BindView(R.id.iv_user_head)
    ImageView ivUserHead;

    @BindView(R.id.iv_super_vip)
    ImageView ivSuperVip;

    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;

    @BindView(R.id.tv_invite_code)
    TextView tvInviteCode;

    @BindView(R.id.rl_have_login)
    RelativeLayout rlHaveLogin;

    @BindView(R.id.tv_ddlb)
    TextView tvDdlb;

    @BindView(R.id.tv_yjbg)
    TextView tvYjbg;

    @BindView(R.id.tv_wdqb)
    TextView tvWdqb;

    @BindView(R.id.tv_wdfs)
    TextView tvWdfs;

    @BindView(R.id.rl_sqcj)
    RelativeLayout rlSqcj;

    @BindView(R.id.rl_fx)
    RelativeLayout rlFx;

    @BindView(R.id.rl_bzzx)
    RelativeLayout rlBzzx;

    @BindView(R.id.rl_yhfk)
    RelativeLayout rlYhfk;

    @BindView(R.id.rl_gywm)
    RelativeLayout rlGywm;

    @BindView(R.id.rl_lxkf)
    ImageView rlLxkf;
    Unbinder unbinder;

    @Override
    protected int layoutID() {
        return R.layout.fragment_wode;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 联系客服 reads the customer-service info from the "help" cache, so it is fetched here.
        HomeModel.cacheHelpService();
    }

    @Override
    public void onResume() {
        // Runs on every resume rather than once, so any change to the stored user since the page
        // was last visible is shown.
        super.onResume();
        if (GlobalData.get().getUserInfo() == null) {
            initNoLogin();
        } else {
            initLogin();
        }
    }

    private void initLogin() {
        final UserInfo userInfo = GlobalData.get().getUserInfo();
        rlHaveLogin.setVisibility(View.VISIBLE);
        rlNoLogin.setVisibility(View.GONE);
        // A circle-cropped launcher icon is used as the thumbnail, so the avatar slot shows it
        // while the real avatar loads.
        RequestBuilder<Drawable> thumbnail = Glide.with(this).load(ActivityCompat.getDrawable(getContext(), R.mipmap.ic_launcher))
                .apply(RequestOptions.bitmapTransform(new CropCircleTransformation()));
        Glide.with(this).load(userInfo.getAvatar())
                .thumbnail(thumbnail)
                .apply(RequestOptions.bitmapTransform(new CropCircleTransformation())).into(ivUserHead);
        tvUserPhone.setText(userInfo.getMobile());
        tvInviteCode.setText("邀请码" + userInfo.getCode());
        // Hidden in both the signed-in and signed-out layouts.
        rlSqcj.setVisibility(View.GONE);

        // Both branches set the badge explicitly because the same views are reused across resumes;
        // for example, after the user changes to a type other than "2", a badge left visible from
        // before would otherwise stay.
        if (userInfo.getUser_type().equals("2") ) {
            ivSuperVip.setVisibility(View.VISIBLE);
        }else {
            ivSuperVip.setVisibility(View.GONE);
        }
    }

    private void initNoLogin() {
        rlHaveLogin.setVisibility(View.GONE);
        rlNoLogin.setVisibility(View.VISIBLE);
        // Hidden here as in initLogin, so neither state shows this row.
        rlSqcj.setVisibility(View.GONE);
    }

    /**
     * One handler covers every listed id; the login state is read once per click, before the
     * switch.
     */
    @OnClick({R.id.iv_no_login, R.id.rl_bzzx, R.id.rl_lxkf, R.id.rl_yhfk, R.id.rl_gywm, R.id.rl_fx, R.id.tv_ddlb, R.id.tv_yjbg,
            R.id.tv_wdqb, R.id.tv_wdfs, R.id.iv_user_head, R.id.tv_user_phone, R.id.ll_invite_code ,R.id.iv_setting})
    public void onClick(View view) {
        boolean isLogin = GlobalData.get().getUserInfo() != null;
        switch (view.getId()) {
            case R.id.rl_fx:
                if (!isLogin) {
                    JumpHelper.get().to(LoginActivity.class);
                    return;
                }
                ShareAlertView shareDialog = new ShareAlertView();
                // The share dialog needs share info from ShareHelper; if it returns null the
                // method returns and no dialog is shown.
                final CacheShare cacheShare = ShareHelper.getUserDefaultInfo();
                if (cacheShare == null) {
                    return;
                }
                shareDialog.setShareInfo(cacheShare.getShareInfo());
                shareDialog.show(getFragmentManager(), "share");
                break;
            case R.id.ll_invite_code:
                // Copies the invite code with a text prefix to the clipboard, reading the code
                // from the current user in GlobalData.
                AppUtils.copyToClip((AppBaseActivity) getActivity(), "我的邀请码是 " + GlobalData.get().getUserInfo().getCode());
                break;
            case R.id.iv_no_login:
                JumpHelper.get().to(LoginActivity.class);
                break;
            case R.id.iv_user_head:
            case R.id.tv_user_phone:
                JumpHelper.get().to(UserInfoActivity.class);

                break;
            case R.id.rl_bzzx:
                JumpHelper.get().to(HelpActivity.class);
                break;
            case R.id.rl_lxkf:
                // Reads the "help" entry from Hawk, falling back to an empty CacheHelpService; if
                // no help-service info is stored, the tap does nothing.
                final CacheHelpService cacheHelpService = Hawk.get("help", new CacheHelpService());
                if (cacheHelpService.getHelpService() == null) {
                    return;
                }
                KefuDialogFragment.getInstance(cacheHelpService.getHelpService()).show(getFragmentManager(), "kefu");
                break;
            case R.id.rl_yhfk:
                JumpHelper.get().to(UserFeedbackActivity.class);
                break;
            case R.id.rl_gywm:
                // The about page is opened in WebActivity at the base web URL with "about/me"
                // appended.
                JumpHelper.get().to(WebActivity.class, ZqNetClient.ZQ_WEB_URL + "about/me");
                break;
            case R.id.tv_ddlb:
                if (!isLogin) {
                    JumpHelper.get().to(LoginActivity.class);
                    return;
                }
                // User type "2" goes to the in-app order list; any other type opens the Taobao
                // orders page.
                if (GlobalData.get().getUserInfo().getUser_type().equals("2") ) {
                    JumpHelper.get().to(OrderListActivity.class);
                }else {
                    toTaobaoOrder();
                }

                break;
            case R.id.tv_wdfs:
                if (!isLogin) {
                    JumpHelper.get().to(LoginActivity.class);
                    return;
                }
                JumpHelper.get().to(MyFansActivity.class);
                break;
            // Each login-gated case returns before navigating, so a signed-out tap only ever
            // reaches LoginActivity.
            case R.id.tv_yjbg:
            {
                if (!isLogin) {
                    JumpHelper.get().to(LoginActivity.class);
                    return;
                }
                JumpHelper.get().to(YejiActivity.class);
            }
                break;
            case R.id.tv_wdqb:
            {
                if (!isLogin) {
                    JumpHelper.get().to(LoginActivity.class);
                    return;
                }
                JumpHelper.get().to(MyWalletActivity.class);
            }
                break;
            case R.id.rl_sqcj:
            {
                if (!isLogin) {
                    JumpHelper.get().to(LoginActivity.class);
                    return;
                }
                JumpHelper.get().to(AgentActivity.class);
            }
                break;
            case R.id.iv_setting:
                JumpHelper.get().to(SettingActivity.class);
                break;
            default:
                break;
        }
    }

    private void toTaobaoOrder() {
        // The orders page is shown with OpenType.Native through the Alibc trade SDK.
        AlibcMyOrdersPage page = new AlibcMyOrdersPage(0, true);
        final AlibcShowParams param = new AlibcShowParams(OpenType.Native, false);

        // The callback only logs the outcome; neither success nor failure changes anything on this
        // page.
        AlibcTrade.show(getActivity(), page, param, null, null, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(TradeResult tradeResult) {
                Logger.d("show order page success ");
            }

            @Override
            public void onFailure(int i, String s) {
                Logger.d("show order page error  " + i + " msg " + s);
            }
        });
    }
}
