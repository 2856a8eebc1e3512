/*
 * Robolectric end-to-end tests that drive the account screens through their real views against a
 * stub server whose SMS codes the test can read. Each test starts from MainViewActivity or the
 * login screen, clicks and types through AppTestBase helpers, and picks up started activities with
 * follow or nextStarted. It waits with waitUntil for asynchronous replies, then checks toasts,
 * views and the user stored in GlobalData. Login state lives in GlobalData and carries over
 * between steps, so openLogin clears it first.
 */
package com.quavaria.app;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavaria.app.bean.UserInfo;
import com.quavaria.app.dao.GlobalData;
import com.quavaria.app.net.ZqNetClient;
import com.quavaria.app.ui.activity.LoginActivity;
import com.quavaria.app.ui.activity.MainViewActivity;
import com.quavaria.app.ui.activity.ModifyPswActivity;
import com.quavaria.app.ui.activity.SettingActivity;
import com.quavaria.app.ui.activity.UpdateInfoActivity;
import com.quavaria.app.ui.activity.UpdatePhoneActivity;
import com.quavaria.app.ui.activity.UserFeedbackActivity;
import com.quavaria.app.ui.activity.UserInfoActivity;
import com.quavaria.app.ui.activity.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 7: login and register, the Me tab, the profile and the settings, from the app's start.
 */
public class AccountTest extends AppTestBase {

    // ---------------------------------------------------------------- job 1: login and register

    @Test
    public void registerThenLogInByPasswordAndByCodeAndResetThePassword() {
        // Each test that registers uses its own number.
        String m = "13970000001";
        ActivityController<MainViewActivity> main = Robolectric.buildActivity(MainViewActivity.class).setup();
        click(main.get(), R.id.tab_wode);
        click(main.get(), R.id.iv_no_login);
        LoginActivity register = follow(LoginActivity.class);
        click(register, R.id.tv_quick_to_register);
        type(register, R.id.et_reg_phone, m);
        // requestCode accepts only a code different from the one stored before the click, so a
        // code from an earlier request is never used.
        type(register, R.id.et_reg_code, requestCode(register, R.id.tv_reg_get_code, m));
        // Waits until the get-code button has turned into its resend countdown.
        waitUntil("the resend countdown", () -> text(register, R.id.tv_reg_get_code).startsWith("再次发送("));
        type(register, R.id.et_reg_psw, "abc123");
        click(register, R.id.btn_register);
        loggedIn(register, m);
        // Pausing and resuming makes the Me tab show the newly stored user's phone.
        main.pause().resume();
        assertEquals(m, text(main.get(), R.id.tv_user_phone));

        LoginActivity login = openLogin();
        click(login, R.id.tv_quick_to_psw);
        type(login, R.id.et_psw_phone, m);
        type(login, R.id.et_psw_psw, "abc123");
        click(login, R.id.btn_psw_login);
        loggedIn(login, m);

        // Forgot-password path: reset with a fresh code and a new password, check that the screen
        // returns to the password form, then log in with the new password.
        login = openLogin();
        click(login, R.id.tv_quick_to_psw);
        click(login, R.id.tv_psw_to_forget);
        type(login, R.id.et_forget_phone, m);
        type(login, R.id.et_forget_code, requestCode(login, R.id.tv_forget_get_code, m));
        type(login, R.id.et_forget_psw, "xyz789");
        click(login, R.id.btn_forget);
        // The reset reply arrives asynchronously, so the test waits for its toast instead of
        // asserting at once.
        waitUntil("the reset", () -> "密码已重置，请登录".equals(lastToast()));
        assertTrue(login.findViewById(R.id.btn_psw_login).isShown());
        type(login, R.id.et_psw_phone, m);
        type(login, R.id.et_psw_psw, "xyz789");
        click(login, R.id.btn_psw_login);
        loggedIn(login, m);

        // Last comes login by SMS code, the form openLogin shows without any switch.
        login = openLogin();
        type(login, R.id.et_quick_phone, m);
        type(login, R.id.et_quick_code, requestCode(login, R.id.tv_quick_get_code, m));
        click(login, R.id.btn_quick_login);
        loggedIn(login, m);
    }

    @Test
    public void loginRefusesEmptyOrMalformedPhonesAndShowsTheServersReasons() {
        String m = "13800000003";
        LoginActivity login = openLogin();
        // Tapping get-code with the phone empty must give the empty-phone toast at once.
        click(login, R.id.tv_quick_get_code);
        assertEquals("请填写手机号码", lastToast());
        // One digit short, and a leading 2: the toast is asserted without waiting, so both are
        // rejected on the device, before any reply could arrive.
        for (String bad : new String[]{"1380000000", "23800000000"}) {
            type(login, R.id.et_quick_phone, bad);
            click(login, R.id.btn_quick_login);
            assertEquals("手机号码格式不正确", lastToast());
        }
        type(login, R.id.et_quick_phone, m);
        String code = requestCode(login, R.id.tv_quick_get_code, m);
        // Picks a six-digit code that is sure to differ from the one the server sent.
        type(login, R.id.et_quick_code, code.equals("000000") ? "111111" : "000000");
        click(login, R.id.btn_quick_login);
        waitUntil("the wrong code's reply", () -> "验证码错误".equals(lastToast()));

        click(login, R.id.tv_quick_to_psw);
        type(login, R.id.et_psw_phone, m);
        type(login, R.id.et_psw_psw, "wrong");
        click(login, R.id.btn_psw_login);
        waitUntil("the wrong password's reply", () -> "密码错误".equals(lastToast()));
        // After both failures no user is stored.
        assertNull(GlobalData.get().getUserInfo());
    }

    @Test
    public void loginScreensStillSwitchAfterRotation() {
        click(meTab(), R.id.iv_no_login);
        // Building the controller from the Intent the Me tab started keeps its extras. recreate()
        // then simulates a rotation, after which switching forms has to still work.
        ActivityController<LoginActivity> controller =
                Robolectric.buildActivity(LoginActivity.class, nextStarted(LoginActivity.class)).setup();
        controller.recreate();
        LoginActivity login = controller.get();
        click(login, R.id.tv_quick_to_psw);
        assertTrue(login.findViewById(R.id.btn_psw_login).isShown());
        assertFalse(login.findViewById(R.id.btn_quick_login).isShown());
    }

    // ---------------------------------------------------------------- job 2: the Me tab

    @Test
    public void meTabGatesItsEntriesThenShowsTheUserAndOpensShareServiceFeedbackAndAbout() {
        MainViewActivity loggedOut = meTab();
        assertEquals(View.VISIBLE, loggedOut.findViewById(R.id.rl_no_login).getVisibility());
        assertEquals(View.GONE, loggedOut.findViewById(R.id.rl_have_login).getVisibility());
        // While logged out, each of these entries must start LoginActivity instead of its own
        // screen.
        for (int id : new int[]{R.id.iv_no_login, R.id.tv_ddlb, R.id.tv_yjbg, R.id.tv_wdqb, R.id.tv_wdfs, R.id.rl_fx}) {
            click(loggedOut, id);
            nextStarted(LoginActivity.class);
        }

        // Logs in as a seeded user who has an invite code and the super-VIP badge.
        login("13800000000", "123456");
        MainViewActivity main = meTab();
        assertEquals("13800000000", text(main, R.id.tv_user_phone));
        assertEquals("邀请码ZQ8888", text(main, R.id.tv_invite_code));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_super_vip).getVisibility());

        // Tapping the invite row copies a sentence containing the code to the clipboard.
        click(main, R.id.ll_invite_code);
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("我的邀请码是 ZQ8888", cm.getPrimaryClip().getItemAt(0).getText().toString());

        Application app = RuntimeEnvironment.getApplication();
        // The share info is fetched asynchronously, so the test keeps tapping until the sheet
        // tagged "share" is added.
        waitUntil("the cached share info", () -> {
            click(main, R.id.rl_fx);
            return main.getSupportFragmentManager().findFragmentByTag("share") != null;
        });
        click(dialogView(main, "share").findViewById(R.id.share_wx));
        // The WeChat tap ends up as a chooser Intent. The inner Intent's text carries the invite
        // code as a code query parameter.
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        String sent = share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(sent, sent.contains("?code=ZQ8888"));

        // The service details also load asynchronously, so the same click-and-wait loop is used.
        waitUntil("the customer-service dialog", () -> {
            click(main, R.id.rl_lxkf);
            return main.getSupportFragmentManager().findFragmentByTag("kefu") != null;
        });
        assertEquals("微信：quavaria_kf", ((TextView) dialogView(main, "kefu").findViewById(R.id.tv_kefu_wechat)).getText().toString());

        click(main, R.id.rl_yhfk);
        UserFeedbackActivity feedback = follow(UserFeedbackActivity.class);
        // An empty submit is refused with a toast before anything is sent.
        click(feedback, R.id.btn_feedback);
        assertEquals("请输入反馈内容", lastToast());
        type(feedback, R.id.et_feedback, "希望多些母婴券");
        click(feedback, R.id.btn_feedback);
        // The feedback screen finishes once the server accepts the text.
        waitUntil("the feedback sent", feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", lastToast());

        click(main, R.id.rl_gywm);
        // "About us" opens WebActivity with the web base URL plus the about path in its "param"
        // extra.
        assertEquals(ZqNetClient.ZQ_WEB_URL + "about/me", nextStarted(WebActivity.class).getStringExtra("param"));
    }

    // ---------------------------------------------------------------- job 3: the profile

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profileEditsAreCheckedAndSavedOnTheServer() throws Exception {
        String m = "13970000003";
        registerAndLogin(m, "ZQ1001");
        ActivityController<MainViewActivity> main = Robolectric.buildActivity(MainViewActivity.class).setup();
        click(main.get(), R.id.tab_wode);
        // A newly registered user has no super-VIP badge.
        assertEquals(View.GONE, main.get().findViewById(R.id.iv_super_vip).getVisibility());
        click(main.get(), R.id.iv_user_head);
        ActivityController<UserInfoActivity> controller = Robolectric.buildActivity(UserInfoActivity.class,
                nextStarted(UserInfoActivity.class)).setup();
        UserInfoActivity info = controller.get();

        click(info, R.id.rl_nc);
        UpdateInfoActivity edit = follow(UpdateInfoActivity.class);
        // A single space counts as empty, so the nickname is trimmed before the check.
        type(edit, R.id.et, " ");
        click(edit, R.id.btn);
        assertEquals("昵称不能为空", lastToast());
        type(edit, R.id.et, "小七");
        click(edit, R.id.btn);
        waitUntil("the nickname saved", edit::isFinishing);
        // Pausing and resuming makes the profile screen show the saved nickname.
        controller.pause().resume();
        assertEquals("小七", text(info, R.id.tv_nc));

        click(info, R.id.rl_yx);
        edit = follow(UpdateInfoActivity.class);
        type(edit, R.id.et, "qi@mail");
        click(edit, R.id.btn);
        assertEquals("请输入正确的邮箱", lastToast());
        type(edit, R.id.et, "qi@mail.com");
        click(edit, R.id.btn);
        waitUntil("the e-mail saved", edit::isFinishing);

        click(info, R.id.rl_xb);
        // The second choice of the sex sheet, which is stored as "2" and checked after logging in
        // again.
        click(dialogView(info, "sex").findViewById(R.id.click_two));
        waitUntil("the sex saved", () -> "女".equals(text(info, R.id.tv_xb)));

        click(info, R.id.rl_sr);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 2 is saved and shown as the third month.
        picker.updateDate(1990, 2, 7);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        waitUntil("the birthday saved", () -> "1990-03-07".equals(GlobalData.get().getUserInfo().getBirthday()));
        assertEquals("1990-03-07", text(info, R.id.tv_sr));

        // Granting read storage lets the gallery pick start without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        String oldAvatar = GlobalData.get().getUserInfo().getAvatar();
        click(info, R.id.rl_head);
        click(dialogView(info, "head").findViewById(R.id.click_one));
        // The "head" sheet's first choice must start ACTION_PICK for a result.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File png = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // With native graphics mode the PNG holds real blue pixels, so centre() can compare
            // colours later.
            Bitmap blue = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            blue.eraseColor(Color.BLUE);
            blue.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Feeds the pick back as a file URI, as the gallery would.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitUntil("the avatar uploaded", () -> !oldAvatar.equals(GlobalData.get().getUserInfo().getAvatar()));
        // Advances the main looper by 200 ms so that posted image work can run before the next
        // polling.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        waitUntil("the picked avatar shown", () -> centre(info.findViewById(R.id.iv_head)) == Color.BLUE);
        main.pause().resume();
        // Pausing and resuming the main screen makes the Me tab reload the new avatar.
        waitUntil("the uploaded avatar on the Me tab", () -> centre(main.get().findViewById(R.id.iv_user_head)) == Color.BLUE);

        // Clearing the local user and logging in again proves that each field came back from the
        // server, not from the cached user.
        GlobalData.get().clearUserInfo();
        login(m, "123456");
        UserInfo saved = GlobalData.get().getUserInfo();
        assertEquals("小七", saved.getNickname());
        assertEquals("qi@mail.com", saved.getEmail());
        assertEquals("2", saved.getSex());
        assertEquals("1990-03-07", saved.getBirthday());
        assertNotEquals(oldAvatar, saved.getAvatar());
    }

    // ---------------------------------------------------------------- job 4: the settings

    @Test
    public void settingsClearCacheCheckUpdateChangePasswordAndPhoneAndLogOut() {
        String m = "13970000004";
        String newPhone = "13970000014";
        registerAndLogin(m, "");
        MainViewActivity main = meTab();
        click(main, R.id.iv_setting);
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class,
                nextStarted(SettingActivity.class)).setup();
        SettingActivity setting = settings.get();
        assertEquals(m, text(setting, R.id.tv_sjh));

        // Confirming the LogicDialog clears the cache, after which the size label is empty.
        click(setting, R.id.rl_qchc);
        Dialog ask = ShadowDialog.getLatestDialog();
        click(ask.findViewById(R.id.tv_logic_confirm));
        assertEquals("", text(setting, R.id.tv_hc));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(setting, R.id.rl_jcgx);
        // The update check offers a dialog tagged "update".
        waitUntil("the update offer", () -> setting.getSupportFragmentManager().findFragmentByTag("update") != null);

        click(setting, R.id.rl_szmm);
        ModifyPswActivity psw = follow(ModifyPswActivity.class);
        type(psw, R.id.et_phone, m);
        // Checks run in order: with only the phone filled, the missing code is reported first,
        // then the missing password.
        click(psw, R.id.btn);
        assertEquals("请输入验证码", lastToast());
        type(psw, R.id.et_code, requestCode(psw, R.id.tv_get_code, m));
        click(psw, R.id.btn);
        assertEquals("请输入密码", lastToast());
        type(psw, R.id.et_new_psw, "new456");
        click(psw, R.id.btn);
        waitUntil("the password changed", psw::isFinishing);

        click(setting, R.id.rl_ghsjh);
        UpdatePhoneActivity phone = follow(UpdatePhoneActivity.class);
        type(phone, R.id.et_update_phone, newPhone);
        type(phone, R.id.et_update_phone_code, requestCode(phone, R.id.tv_update_phone_code, newPhone));
        click(phone, R.id.btn_update_phone);
        waitUntil("the phone changed", phone::isFinishing);
        // The stored user takes the new phone without logging in again.
        assertEquals(newPhone, GlobalData.get().getUserInfo().getMobile());

        // Logging out clears the stored user and closes the settings screen.
        click(setting, R.id.btn_logout);
        assertNull(GlobalData.get().getUserInfo());
        assertTrue(setting.isFinishing());
        // Logging in with the new phone and the new password shows that both changes reached the
        // server.
        login(newPhone, "new456");
    }

    // ---------------------------------------------------------------- helpers

    private static MainViewActivity meTab() {
        MainViewActivity main = startApp();
        click(main, R.id.tab_wode);
        return main;
    }

    /** Logged out, the Me tab's login entry. */
    private static LoginActivity openLogin() {
        // Clearing both the user and the session ID logs out locally, so the Me tab shows its
        // login entry.
        GlobalData.get().clearUserInfo();
        GlobalData.get().setSessionID("");
        click(meTab(), R.id.iv_no_login);
        return follow(LoginActivity.class);
    }

    /** Asks for an SMS code with the screen's button; returns the new code the server sent. */
    private static String requestCode(Activity activity, int buttonId, String mobile) {
        // Remembers the code held before the click. The wait then needs a non-null code that
        // differs from it, so a repeat request for the same number cannot return the stale code.
        String before = StubServer.smsCode(mobile);
        click(activity, buttonId);
        waitUntil("an SMS code for " + mobile, () -> StubServer.smsCode(mobile) != null && !StubServer.smsCode(mobile).equals(before));
        return StubServer.smsCode(mobile);
    }

    private static void loggedIn(LoginActivity login, String mobile) {
        // Login is asynchronous. It is done once GlobalData holds a user, who then has to match
        // the phone and have a session, and the login screen has to be finishing.
        waitUntil("login of " + mobile, () -> GlobalData.get().getUserInfo() != null);
        assertEquals(mobile, GlobalData.get().getUserInfo().getMobile());
        assertTrue(GlobalData.get().getSessionID().length() > 0);
        assertTrue(login.isFinishing());
    }

    /** The colour in the middle of an image view's bitmap, 0 while it has none. */
    private static int centre(ImageView view) {
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Samples the middle pixel: for a 40x40 bitmap that is (20, 20).
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    private static View dialogView(AppCompatActivity activity, String tag) {
        // Finds the DialogFragment by its tag and returns its dialog's content view, so buttons
        // inside the dialog can be clicked. The fragment has to be added already.
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog().findViewById(android.R.id.content);
    }
}
