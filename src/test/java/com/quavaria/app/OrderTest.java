/*
 * Covers the me-tab screens: the order list with its filters, the performance report pager, fans,
 * the agent page with its super-VIP application, and help. Before each test the static sApi field
 * of ZqNetClient is replaced with a dynamic proxy that forwards every call to the object that was
 * there before. For orderList it also records a copy of the parameter map in orderRequests, and
 * after the test the earlier object is put back. Tests compare those records with maps built by
 * request() from dates given by day(), and fetch expected values with WalletTest.api to check what
 * the screens show.
 */
package com.quavaria.app;

import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.quavaria.app.bean.OrderListResp;
import com.quavaria.app.dao.GlobalData;
import com.quavaria.app.net.ZqNetClient;
import com.quavaria.app.thirdlibhelp.ShareHelper;
import com.quavaria.app.ui.activity.AgentActivity;
import com.quavaria.app.ui.activity.ApplySuperVipActivity;
import com.quavaria.app.ui.activity.HelpActivity;
import com.quavaria.app.ui.activity.MainViewActivity;
import com.quavaria.app.ui.activity.MyFansActivity;
import com.quavaria.app.ui.activity.OrderDetailActivity;
import com.quavaria.app.ui.activity.OrderListActivity;
import com.quavaria.app.ui.activity.WebActivity;
import com.quavaria.app.ui.activity.YejiActivity;
import com.quavaria.app.ui.views.dialog.ShareAlertView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static com.quavaria.app.WalletTest.api;
import static com.quavaria.app.WalletTest.page;
import static com.quavaria.app.WalletTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4-8 of issue 8: fans, performance report, orders, agent and help; and the order list's filter-to-request mapping. */
public class OrderTest extends AppTestBase {

    /** The parameters of every orderList request the app sends, in order. */
    final List<Map<String, String>> orderRequests = new ArrayList<>();
    /**
     * Holds the api object read before the proxy is installed; the proxy forwards every call to it
     * and restoreApi puts it back.
     */
    Object realApi;

    @Before
    public void recordOrderRequests() throws Exception {
        realApi = ZqNetClient.get();
        apiField().set(null, Proxy.newProxyInstance(ZqNetClient.Api.class.getClassLoader(),
                new Class[]{ZqNetClient.Api.class}, (proxy, m, args) -> {
                    if (m.getName().equals("orderList")) {
                        // The map is copied at call time, so the record keeps the parameters of
                        // that request even if the same map object is later reused or changed.
                        orderRequests.add(new HashMap<>((Map<String, String>) args[0]));
                    }
                    // Every method, orderList included, is still answered by the original object,
                    // so the screens behave as they would without the proxy.
                    return m.invoke(realApi, args);
                }));
    }

    @After
    public void restoreApi() throws Exception {
        // Restores the original object so later tests do not see this test's proxy.
        apiField().set(null, realApi);
    }

    static Field apiField() throws Exception {
        // sApi is static, which is why set() is called with a null target.
        Field f = ZqNetClient.class.getDeclaredField("sApi");
        f.setAccessible(true);
        return f;
    }

    /** An orderList request: ordertype, status, start_date, end_date, page. */
    static Map<String, String> request(String... values) {
        // values must have at least five entries, matched to the keys by position; fewer throws
        // ArrayIndexOutOfBoundsException.
        Map<String, String> m = new HashMap<>();
        String[] keys = {"ordertype", "status", "start_date", "end_date", "page"};
        for (int i = 0; i < keys.length; i++) {
            m.put(keys[i], values[i]);
        }
        return m;
    }

    static String day(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        // %tF writes the calendar's date as a four-digit year, two-digit month and two-digit day
        // joined by dashes; day(0) is today and day(1) yesterday.
        return String.format("%tF", c);
    }

    /** Taps a data row of a list the way a finger would, for the touch listeners the app adds. */
    static void tapRow(RecyclerView rv, int adapterPosition) {
        // Called only for its layout pass, which binds the rows so the view holder below exists.
        rows(rv);
        View row = rv.findViewHolderForAdapterPosition(adapterPosition).itemView;
        // getX and getY include any translation of the row, giving its visible centre in the
        // list's coordinates.
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Picks a date in the date picker the app just opened. */
    static void pick(String yyyyMMdd) {
        // Idling lets the click's dialog be created and shown before it is fetched as the latest
        // dialog.
        ShadowLooper.idleMainLooper();
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        String[] p = yyyyMMdd.split("-");
        // DatePickerDialog months start at 0, so the month from the text is reduced by one.
        d.updateDate(Integer.parseInt(p[0]), Integer.parseInt(p[1]) - 1, Integer.parseInt(p[2]));
        // The positive button passes the picked date to the app's listener.
        click(d.getButton(DatePickerDialog.BUTTON_POSITIVE));
    }

    /** Runs a filter change and waits for the list it reloads. */
    static void reloads(RecyclerView rv, Runnable change) {
        // The reload is detected by a new data list replacing the old one, not by a change in its
        // contents.
        List<?> before = ((BaseQuickAdapter) rv.getAdapter()).getData();
        change.run();
        waitUntil("reload", () -> ((BaseQuickAdapter) rv.getAdapter()).getData() != before);
    }

    static MainViewActivity meTab() {
        MainViewActivity main = startApp();
        click(main, R.id.tab_wode);
        return main;
    }

    List<Map<String, String>> firstPages() {
        // Only first-page requests count as filter changes; load-more requests carry higher page
        // numbers.
        return orderRequests.stream().filter(m -> m.get("page").equals("1")).collect(Collectors.toList());
    }

    @Test
    public void orderListMapsEachFilterToItsRequestAndOpensDetails() throws Exception {
        login("13800000000", "123456");
        click(meTab(), R.id.tv_ddlb);
        OrderListActivity list = follow(OrderListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv);
        waitUntil("first page", () -> firstPages().size() == 1);
        // The first request asks for ordertype 1 and status 0, from the start date the screen
        // shows up to yesterday, which is also the end date it shows.
        assertEquals(request("1", "0", text(list, R.id.tv_start_time), day(1), "1"), firstPages().get(0));
        assertEquals(day(1), text(list, R.id.tv_end_time));

        reloads(rv, () -> {
            click(list, R.id.tv_start_time);
            pick(day(60));
        });
        reloads(rv, () -> {
            click(list, R.id.tv_end_time);
            pick(day(0));
        });
        assertEquals(day(60), text(list, R.id.tv_start_time));
        reloads(rv, () -> click(list, R.id.rb_yfk));
        reloads(rv, () -> click(list, R.id.tv_zsxjdd));
        click(list, R.id.tv_zsxjdd);   // the selected tab again: no reload
        // Four filter changes made four more first-page requests, and the second tap on the
        // selected tab added none.
        assertEquals(5, firstPages().size());
        // After the start-date pick only start_date changes; the next entries show the end date,
        // then status 1 from the paid tab, then ordertype 2 from the direct-fans tab, each keeping
        // the earlier choices.
        assertEquals(request("1", "0", day(60), day(1), "1"), firstPages().get(1));
        assertEquals(request("1", "0", day(60), day(0), "1"), firstPages().get(2));
        assertEquals(request("1", "1", day(60), day(0), "1"), firstPages().get(3));
        assertEquals(request("2", "1", day(60), day(0), "1"), firstPages().get(4));
        // direct fans' orders (the server's order numbers end in 10-18), all paid
        for (String row : rows(rv).split("\n")) {
            if (row.startsWith("订单号")) {
                // Each order row must show a number ending in 10 to 18, a date, and an estimated
                // income with two decimals.
                assertTrue(row, row.matches("订单号\\d+1[0-8]\\|.+\\|\\d{4}-.*\\|预估收益 \\|￥\\d+\\.\\d{2}\\|"));
            }
        }
        // reaching the end of the list asks for the next page with the same filters
        Map<String, String> next = request("2", "1", day(60), day(0), "2");
        waitUntil("next page", () -> rows(rv) != null /* a layout pass */ && orderRequests.contains(next));

        // Data index 0 is the first order; with no header it is also adapter position 0, which the
        // next line taps.
        OrderListResp.Item item = (OrderListResp.Item) ((BaseQuickAdapter) rv.getAdapter()).getData().get(0);
        tapRow(rv, 0);
        OrderDetailActivity detail = follow(OrderDetailActivity.class);
        waitUntil("order detail", () -> text(detail, R.id.tv_ddh).startsWith("订单号："));
        // The expected detail is fetched from the same api with ordertype 2, the tab still
        // selected.
        JsonObject o = api("order/detail", "id", item.getId(), "ordertype", "2");
        assertEquals("订单号：" + item.getOrderid(), text(detail, R.id.tv_ddh));
        assertEquals("商品ID：" + o.get("goods_id").getAsString(), text(detail, R.id.tv_goods_id));
        // The screen shows the price as Java prints the float, so 12.5 reads as 12.5, not 12.50.
        assertEquals("实际付款：¥" + o.get("pay_price").getAsFloat(), text(detail, R.id.tv_sjfk));
        assertEquals("订单状态：订单付款", text(detail, R.id.tv_ddzt));

        // a range without orders
        reloads(rv, () -> {
            click(list, R.id.tv_end_time);
            pick("2018-11-01");
        });
        // With the end date moved into a range without orders, the list shows its empty text
        // instead of rows.
        assertTrue(rows(rv).contains("没有找到对应的订单"));
    }

    @Test
    public void reportPagesFollowTheTabsAndARowWithIncomeOpensItsOrders() throws Exception {
        login("13800000000", "123456");
        click(meTab(), R.id.tv_yjbg);
        YejiActivity report = follow(YejiActivity.class);
        // The report pager is the view with id rv.
        ViewPager pager = report.findViewById(R.id.rv);
        waitUntil("report", () -> pager.getAdapter() != null);
        JsonObject month = api("order/report").getAsJsonObject("lastmonth");

        // The second radio button selects page 1, and moving the pager to page 3 checks the
        // matching button, so tabs and pages track each other both ways.
        click(report, R.id.rb_yz);
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(3);
        ShadowLooper.idleMainLooper();
        assertTrue(((RadioButton) report.findViewById(R.id.rb_sy)).isChecked());
        RecyclerView rv = page(report, 3);
        String[] rows = rows(rv).split("\n");
        String[] keys = {"my", "sub1", "sub2"};
        String[] titles = {"我的推广", "直属下级推广", "下下级推广"};
        int withIncome = -1;
        for (int i = 0; i < 3; i++) {
            JsonObject s = month.getAsJsonObject(keys[i]);
            // Each row joins its texts with bars: title, the view-orders label, income, a label,
            // money and a label, in that order.
            assertEquals(titles[i] + "|查看订单|" + s.get("income").getAsFloat() + "|结算收益|"
                    + s.get("money").getAsFloat() + "|预估收入|", rows[i]);
            if (s.get("income").getAsFloat() > 0 || s.get("money").getAsFloat() > 0) {
                // Ends as the last of the three rows with any income or money, so that row's
                // orders can be opened.
                withIncome = i;
            }
        }
        assertTrue("a row with income last month", withIncome >= 0);
        tapRow(rv, withIncome);
        OrderListActivity orders = follow(OrderListActivity.class);
        int[] tabs = {R.id.tv_wddd, R.id.tv_zsxjdd, R.id.tv_xxjdd};
        // Row i opens the order list with tab i selected and asks for ordertype i plus one, status
        // 0, using last month's start and end dates.
        assertTrue(orders.findViewById(tabs[withIncome]).isSelected());
        assertEquals(month.get("start_date").getAsString(), text(orders, R.id.tv_start_time));
        waitUntil("orders of the row", () -> orderRequests.size() == 1);
        assertEquals(request(String.valueOf(withIncome + 1), "0", month.get("start_date").getAsString(),
                month.get("end_date").getAsString(), "1"), orderRequests.get(0));
    }

    @Test
    public void fansListMyInviteesCopyTheCodeAndInvite() {
        login("13800000000", "123456");
        // The invite screens need the cached share info, so the test waits for it after login.
        waitUntil("share info cached", () -> ShareHelper.getUserDefaultInfo() != null);
        click(meTab(), R.id.tv_wdfs);
        MyFansActivity fans = follow(MyFansActivity.class);
        RecyclerView rv = fans.findViewById(R.id.rv);
        waitUntil("fans", () -> rows(rv).contains("小米粒|"));
        // The first two fans appear in order, each with a masked or plain name followed by a date.
        assertTrue(rows(rv), rows(rv).matches("(?s).*138\\*\\*\\*\\*0002\\|\\d{4}-\\d{2}-\\d{2}\\|\n小米粒\\|\\d{4}-\\d{2}-\\d{2}\\|.*"));
        assertEquals("邀请码 ZQ8888 ", text(fans, R.id.tv_code));
        click(fans, R.id.tv_code);
        // Tapping the code puts an invite text containing it on the system clipboard.
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("我的邀请码是 ZQ8888", cm.getPrimaryClip().getItemAt(0).getText().toString());
        click(fans, R.id.btn);
        // The invite button shows the share dialog as a fragment tagged "share".
        assertTrue(fans.getSupportFragmentManager().findFragmentByTag("share") instanceof ShareAlertView);

        // a user nobody registered with
        registerAndLogin("13980000003", "");
        click(meTab(), R.id.tv_wdfs);
        MyFansActivity none = follow(MyFansActivity.class);
        waitUntil("no fans", () -> none.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        // A user with no fans sees the empty layout while the normal layout is gone.
        assertEquals(View.GONE, none.findViewById(R.id.rl_normal).getVisibility());
    }

    @Test
    public void agentPageAppliesForSuperVip() {
        registerAndLogin("13980000004", "");
        waitUntil("share info cached", () -> ShareHelper.getUserDefaultInfo() != null);
        click(startApp(), R.id.iv_agent);
        AgentActivity agent = follow(AgentActivity.class);
        // The agent page loads the VIP page with the current session id in the query.
        assertEquals(ZqNetClient.ZQ_WEB_URL + "about/vip?sid=" + GlobalData.get().getSessionID(),
                shadowOf((WebView) agent.findViewById(R.id.web_view)).getLastLoadedUrl());
        click(agent, R.id.btn_invite);
        assertTrue(agent.getSupportFragmentManager().findFragmentByTag("share") instanceof ShareAlertView);

        assertEquals(View.VISIBLE, agent.findViewById(R.id.btn_apply).getVisibility());
        // Drains every start recorded so far, so the next follow sees only the start caused by the
        // apply button.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // earlier starts (permission requests of the main screen)
        }
        click(agent, R.id.btn_apply);
        // The apply screen is started only after a server check, so the test waits for the start
        // before following it.
        waitUntil("check", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ApplySuperVipActivity apply = follow(ApplySuperVipActivity.class);
        // Each empty field is refused with its own toast, in the order name, account, reason; only
        // a full form submits and closes the screen.
        click(apply, R.id.btn);
        assertEquals("请输入真实姓名", lastToast());
        type(apply, R.id.et_name, "赵六");
        click(apply, R.id.btn);
        assertEquals("请输入微信账号/支付宝账号", lastToast());
        type(apply, R.id.et_wx, "zhaoliu_wx");
        click(apply, R.id.btn);
        assertEquals("请输入申请理由", lastToast());
        type(apply, R.id.et_liyou, "推广经验丰富");
        click(apply, R.id.btn);
        waitUntil("applied", apply::isFinishing);
        assertEquals("已经提交，请等待", lastToast());

        // a second application is refused by the server's check
        click(agent, R.id.btn_apply);
        waitUntil("refusal", () -> "您的申请正在审核中，请耐心等待".equals(lastToast()));
    }

    @Test
    public void helpListsItemsAndOpensTheirPages() {
        click(meTab(), R.id.rl_bzzx);
        HelpActivity help = follow(HelpActivity.class);
        RecyclerView rv = help.findViewById(R.id.rv);
        // 21 items: the end of the first page of 20 asks for the next one, and the list ends there
        waitUntil("help items", () -> rows(rv).contains("如何检查新版本"));
        String[] rows = rows(rv).split("\n");
        assertEquals("常见问题|点击问题查看详细解答|", rows[0]);
        assertEquals("如何领取优惠券|在商品详情页点击领券即可|", rows[1]);
        // 22 rows: the heading row and 21 items.
        assertEquals(22, rows.length);

        tapRow(rv, 2);
        WebActivity web = follow(WebActivity.class);
        WebView wv = web.findViewById(R.id.web_view);
        // The tapped item's id 2 goes into the help page address.
        assertEquals(ZqNetClient.ZQ_WEB_URL + "help/show?id=2", shadowOf(wv).getLastLoadedUrl());
        // the page has loaded: the toolbar takes its title, cut after 15 characters
        shadowOf(wv).getWebViewClient().onPageFinished(new WebView(web) {
            @Override
            public String getTitle() {
                return "如何成为超级会员：提交申请，审核通过后即可升级";
            }
        }, shadowOf(wv).getLastLoadedUrl());
        // The 23-character title keeps its first 15 characters and gains two dots; the toolbar's
        // texts are joined with bars after the back sign.
        assertEquals("‹|如何成为超级会员：提交申请，审..|", WalletTest.texts(web.findViewById(R.id.toolbar_menu)));
    }
}
