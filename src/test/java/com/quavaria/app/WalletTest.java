/*
 * Tests the wallet, Alipay binding and the withdrawal-record pager against StubServer. Static
 * helpers are shared by the tests. openWallet reaches the wallet from the Me tab and returns its
 * controller, so a test can pause and resume it around another screen. api posts straight to the
 * server with the session id to get expected figures. rows forces a layout and flattens each list
 * row to its visible texts. page finds a pager page's list by its fragment tag.
 */
package com.quavaria.app;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavaria.app.dao.GlobalData;
import com.quavaria.app.net.ZqNetClient;
import com.quavaria.app.ui.activity.MainViewActivity;
import com.quavaria.app.ui.activity.MyWalletActivity;
import com.quavaria.app.ui.activity.TixianListActivity;
import com.quavaria.app.ui.activity.ZfbBindActivity;
import com.quavaria.app.ui.views.dialog.ZqDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Jobs 1-3 of issue 8: the wallet with its withdrawal rules, Alipay binding and withdrawal records. */
public class WalletTest extends AppTestBase {

    /** The wallet opened from the Me tab; its controller, so the test can pause and resume it as the system would. */
    static ActivityController<MyWalletActivity> openWallet() {
        MainViewActivity main = startApp();
        click(main, R.id.tab_wode);
        click(main, R.id.tv_wdqb);
        // Robolectric records started activities without launching them, so the wallet is built
        // from the recorded intent and brought through setup.
        ActivityController<MyWalletActivity> wallet =
                Robolectric.buildActivity(MyWalletActivity.class, nextStarted(MyWalletActivity.class)).setup();
        // The wait treats any available-cash text other than 0.0 as a sign that the server's
        // figures have arrived.
        waitUntil("wallet figures", () -> !text(wallet.get(), R.id.tv_kytx).equals("0.0"));
        return wallet;
    }

    /** The data of an API reply for the logged-in user, straight from the stand-in server. */
    static JsonObject api(String path, String... fields) throws Exception {
        // setDoOutput makes HttpURLConnection send a POST with the form below as its body.
        HttpURLConnection c = (HttpURLConnection) new URL(ZqNetClient.ZQ_URL + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // fields holds name and value pairs and must have an even length, since fields[i + 1]
            // is read for every name. For example, "a", "1", "b", "x y" appends &a=1&b=x+y. Only
            // the values are URL-encoded.
            StringBuilder form = new StringBuilder("sid=" + URLEncoder.encode(GlobalData.get().getSessionID(), "UTF-8"));
            for (int i = 0; i < fields.length; i += 2) {
                form.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            // Returns only the reply's data member, or null when the reply has none.
            return new JsonParser().parse(in).getAsJsonObject().getAsJsonObject("data");
        }
    }

    /** The rows of a list after a layout pass, each as the texts of its views joined by "|". */
    static String rows(RecyclerView rv) {
        // An exact 1080 x 20000 px measure and layout makes the RecyclerView lay out as many rows
        // as fit that height without a window.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Every row ends in a newline, so split("\n") yields one element per row, because the
            // trailing empty string is dropped.
            sb.append(texts(rv.getChildAt(i))).append('\n');
        }
        return sb.toString();
    }

    static String texts(View v) {
        if (v instanceof TextView) {
            // TextView subclasses such as buttons count too, and a TextView that is not visible
            // adds nothing. A row with visible texts A and B gives "A|B|".
            return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText() + "|" : "";
        }
        StringBuilder sb = new StringBuilder();
        // Only visible groups are searched, so a GONE or INVISIBLE container hides all the texts
        // inside it.
        if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** The list of pager page i (FragmentPagerAdapter tags its pages). */
    static RecyclerView page(FragmentActivity activity, int i) {
        // The tag is "android:switcher:" plus the pager id, a colon and the position. The pager
        // here has id R.id.rv, and the page's own list is also R.id.rv, which is looked up inside
        // the fragment's view.
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.rv + ":" + i);
        assertNotNull("page " + i, f);
        return f.getView().findViewById(R.id.rv);
    }

    @Test
    public void walletShowsServerFiguresAndBoundAlipay() throws Exception {
        login("13800000000", "123456");
        MyWalletActivity wallet = openWallet().get();
        JsonObject w = api("wallet/info");
        // Concatenating a float with "" gives Java's float text, so the screen must show the same
        // form.
        assertEquals(w.get("income").getAsFloat() + "", text(wallet, R.id.tv_ygsr));
        assertEquals("268.5", text(wallet, R.id.tv_kytx));
        assertEquals(w.get("last_income").getAsFloat() + "", text(wallet, R.id.tv_sysr));
        assertEquals("zhangsan@example.com", text(wallet, R.id.tv_zfb));
        assertEquals("张三", text(wallet, R.id.tv_user_name));
        // Once an account is bound, the arrow is hidden and the records button is enabled.
        assertEquals(View.GONE, wallet.findViewById(R.id.iv_arrow).getVisibility());
        assertTrue(wallet.findViewById(R.id.btn_txjl).isEnabled());

        // withdraw is enabled only while an amount is typed
        View btnTx = wallet.findViewById(R.id.btn_tx);
        assertFalse(btnTx.isEnabled());
        // An amount made only of spaces counts as empty.
        type(wallet, R.id.et_txje, "  ");
        assertFalse(btnTx.isEnabled());
        type(wallet, R.id.et_txje, "10");
        assertTrue(btnTx.isEnabled());
    }

    @Test
    public void bindAlipayRefusesEmptyFieldsThenBindsAndEnablesRecords() {
        registerAndLogin("13980000002", "");
        ActivityController<MyWalletActivity> controller = openWallet();
        MyWalletActivity wallet = controller.get();
        click(wallet, R.id.rl_zfb);
        // The wallet is paused as the system would pause it when the bind screen covers it; the
        // binding is checked after the later resume.
        controller.pause();
        ZfbBindActivity bind = follow(ZfbBindActivity.class);
        // Each click, with one more field filled each time, must raise the toast for the next
        // missing field: phone, then code, then account, then name.
        click(bind, R.id.btn);
        assertEquals("请填写手机号码", lastToast());
        type(bind, R.id.et_sjh, "13980000002");
        click(bind, R.id.btn);
        assertEquals("请输入验证码", lastToast());
        click(bind, R.id.btn_yzm);
        // The code button starts a countdown and must stay unclickable while it runs.
        waitUntil("countdown", () -> text(bind, R.id.btn_yzm).matches("再次发送\\(\\d+s\\)"));
        assertFalse(bind.findViewById(R.id.btn_yzm).isClickable());
        // The code the server recorded for this phone number.
        type(bind, R.id.et_yzm, StubServer.smsCode("13980000002"));
        click(bind, R.id.btn);
        assertEquals("请输入支付宝账号", lastToast());
        type(bind, R.id.et_zfb, "wang@example.com");
        click(bind, R.id.btn);
        assertEquals("请输入真实姓名", lastToast());
        type(bind, R.id.et_zsxm, "王五");
        click(bind, R.id.btn);
        waitUntil("bound", bind::isFinishing);
        assertEquals("绑定成功", lastToast());
        controller.resume();
        assertEquals("wang@example.com", text(wallet, R.id.tv_zfb));
        assertEquals("王五", text(wallet, R.id.tv_user_name));

        // bound, the records open; there are none yet
        click(wallet, R.id.btn_txjl);
        TixianListActivity records = follow(TixianListActivity.class);
        RecyclerView all = page(records, 0);
        // The new account has no withdrawals, so the list shows only its empty-state row.
        waitUntil("empty records", () -> rows(all).contains("没有找到记录"));
    }

    @Test
    public void withdrawalRecordsListEachTabInStepWithThePager() {
        login("13800000000", "123456");
        click(openWallet().get(), R.id.btn_txjl);
        TixianListActivity records = follow(TixianListActivity.class);
        ViewPager pager = records.findViewById(R.id.rv);
        RecyclerView all = page(records, 0);
        // The account has four records. Each row is checked by its texts, and the paid row also
        // carries the paid amount and date.
        waitUntil("all records", () -> rows(all).split("\n").length == 4);
        String[] rows = rows(all).split("\n");
        assertTrue(rows[0], rows[0].matches("申请金额：\\|20.00\\|未付款\\|申请日期：\\d{4}-.*"));
        assertTrue(rows[1] + rows[2], rows[1].contains("|50.00|通过|") && rows[2].contains("|30.00|拒绝|"));
        assertTrue(rows[3], rows[3].matches("申请金额：\\|100.00\\|申请日期：.*\\|付款金额：\\|100.00\\|付款日期：\\d{4}-.*"));

        // From radio to pager: checking the second button moves the pager to page 1.
        click(records, R.id.rb_yfk);
        assertEquals(1, pager.getCurrentItem());
        RecyclerView paid = page(records, 1);
        waitUntil("paid records", () -> rows(paid).contains("100.00"));
        assertEquals(1, rows(paid).split("\n").length);

        pager.setCurrentItem(2);
        // From pager to radio: once the page change is delivered, page 2's button must be checked
        // and page 1's unchecked.
        ShadowLooper.idleMainLooper();
        assertTrue(((RadioButton) records.findViewById(R.id.rb_wfk)).isChecked());
        assertFalse(((RadioButton) records.findViewById(R.id.rb_yfk)).isChecked());
        RecyclerView unpaid = page(records, 2);
        waitUntil("unpaid records", () -> rows(unpaid).contains("20.00|未付款"));
        assertEquals(1, rows(unpaid).split("\n").length);
    }

    @Test
    public void withdrawalWithoutAlipayLeadsToBindingThenFollowsTheRules() throws Exception {
        registerAndLogin("13980000001", "");
        ActivityController<MyWalletActivity> controller = openWallet();
        MyWalletActivity wallet = controller.get();
        assertEquals("未绑定支付宝", text(wallet, R.id.tv_zfb));
        assertFalse(wallet.findViewById(R.id.btn_txjl).isEnabled());

        // Typing an amount enables the button. With no binding, the click opens the dialog tagged
        // zqDialog instead of withdrawing.
        type(wallet, R.id.et_txje, "1");
        click(wallet, R.id.btn_tx);
        ZqDialog dialog = (ZqDialog) wallet.getSupportFragmentManager().findFragmentByTag("zqDialog");
        assertNotNull(dialog);
        assertEquals("您还未绑定，请先绑定支付宝哦~", ((TextView) dialog.getView().findViewById(R.id.tv_info)).getText().toString());
        click(dialog.getView().findViewById(R.id.tv_sure));
        controller.pause();
        ZfbBindActivity bind = follow(ZfbBindActivity.class);
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
        type(bind, R.id.et_sjh, "13980000001");
        click(bind, R.id.btn_yzm);
        // Waits both for the server to hold a code and for the countdown to start.
        waitUntil("bind code", () -> StubServer.smsCode("13980000001") != null && text(bind, R.id.btn_yzm).startsWith("再次发送"));
        type(bind, R.id.et_yzm, StubServer.smsCode("13980000001"));
        type(bind, R.id.et_zfb, "new@example.com");
        type(bind, R.id.et_zsxm, "李四");
        click(bind, R.id.btn);
        waitUntil("bound", bind::isFinishing);
        controller.resume();
        assertEquals("new@example.com", text(wallet, R.id.tv_zfb));

        String cash = text(wallet, R.id.tv_kytx);
        float before = Float.parseFloat(cash);
        // Checks are made in this order, each with its own toast: an empty amount, then one that
        // is not a number ("."), then one above the available cash.
        type(wallet, R.id.et_txje, "");
        click(wallet, R.id.btn_tx);
        assertEquals("请输入提现金额", lastToast());
        type(wallet, R.id.et_txje, ".");
        click(wallet, R.id.btn_tx);
        assertEquals("请输入正确的提现金额", lastToast());
        // One more than the cash: if the cash reads 268.5, this types "269.5", and the toast
        // quotes the cash text as shown.
        type(wallet, R.id.et_txje, String.valueOf(before + 1));
        click(wallet, R.id.btn_tx);
        assertEquals("提现金额需要小于" + cash, lastToast());
        type(wallet, R.id.et_txje, "1");
        click(wallet, R.id.btn_tx);
        waitUntil("withdrawal", wallet::isFinishing);
        assertEquals("提现成功", lastToast());
        // Withdrawing 1 must lower the server's cash by 1, within 0.001 for float rounding.
        assertEquals(before - 1, api("wallet/info").get("cash").getAsFloat(), 0.001);
    }
}
