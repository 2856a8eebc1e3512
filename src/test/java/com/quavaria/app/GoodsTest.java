/*
 * Robolectric tests that walk through searching, search results, goods detail, coupon claiming and
 * sharing by driving the real activities through AppTestBase helpers against StubServer data. Each
 * test reaches its screen through a chain of private helpers: openSearch taps the home search
 * entry, searchFor types a keyword and follows to results, openDetail taps a result row, and
 * openShare logs in and taps the toolbar share item. The assertions check both visible state and
 * the intents the app starts, read from Robolectric's started-activity queue, which each
 * nextStarted or getNextStartedActivity call consumes. Expected texts, ids, counts and orders are
 * those StubServer serves.
 */
package com.quavaria.app;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.design.chip.ChipGroup;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quavaria.app.bean.CheckableImg;
import com.quavaria.app.bean.GoodsListItem;
import com.quavaria.app.ui.activity.GoodsDetailActivity;
import com.quavaria.app.ui.activity.GoodsShareActivity;
import com.quavaria.app.ui.activity.LoginActivity;
import com.quavaria.app.ui.activity.SearchActivity;
import com.quavaria.app.ui.activity.SearchResultActivity;
import com.quavaria.app.net.ZqNetClient;
import com.quavaria.app.video.VideoPagerAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 6: search, search results, goods detail, claiming the coupon and sharing a goods.
 */
public class GoodsTest extends AppTestBase {

    // ---------------------------------------------------------------- search

    @Test
    public void hotWordChipOpensResultsAndIsRecorded() {
        SearchActivity search = openSearch();
        ChipGroup hot = search.findViewById(R.id.hot_key_group);
        // Hot words arrive asynchronously from the server, so the chips only exist after the
        // reply.
        waitUntil("hot words", () -> hot.getChildCount() > 0);
        assertEquals("连衣裙", chipTexts(hot).get(0));
        // The history panel stays hidden while nothing has been searched.
        assertEquals(View.GONE, search.findViewById(R.id.search_history).getVisibility());

        click(hot.getChildAt(0));
        // The chip's own text is passed to the results screen as the "param" extra.
        assertEquals("连衣裙", nextStarted(SearchResultActivity.class).getStringExtra("param"));
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_history).getVisibility());
        // Tapping a chip records it in history and reveals the history panel.
        assertEquals(list("连衣裙"), chipTexts(search.findViewById(R.id.history_show)));
    }

    @Test
    public void historyIsNewestFirstWithoutDuplicatesAndEmptyKeywordGoesNowhere() {
        SearchActivity search = openSearch();
        // Input made only of spaces counts as empty and must show the prompt toast instead of
        // opening results.
        type(search, R.id.search_input, "   ");
        click(search, R.id.search);
        assertEquals("请输入商品", lastToast());
        // no screen was started (the start's permission request has no component)
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNull(i.getComponent());
        }
        assertEquals(View.GONE, search.findViewById(R.id.search_history).getVisibility());

        // The list includes a padded word and a repeat to exercise trimming and deduplication.
        for (String word : new String[]{"口红", " 零食 ", "面膜", "口红"}) {
            type(search, R.id.search_input, word);
            click(search, R.id.search);
            assertEquals(word.trim(), nextStarted(SearchResultActivity.class).getStringExtra("param"));
        }
        // Searching 口红, 零食, 面膜 and then 口红 again moves the repeated word to the front, giving 口红,
        // 面膜, 零食.
        assertEquals(list("口红", "面膜", "零食"), chipTexts(search.findViewById(R.id.history_show)));
        // the history is kept for the next search screen
        SearchActivity again = openSearch();
        assertEquals(list("口红", "面膜", "零食"), chipTexts(again.findViewById(R.id.history_show)));

        click(again, R.id.delete_history);
        // Deleting history empties it, which hides the whole history panel again.
        assertEquals(View.GONE, again.findViewById(R.id.search_history).getVisibility());
    }

    @Test
    public void resultsMatchKeywordSortLoadToTotalAndGoBack() {
        SearchResultActivity result = searchFor("女");
        BaseQuickAdapter<?, ?> adapter = adapter(result, R.id.rv);
        // 7 goods match "女", fewer than a page: scrolled to the end, the next page is asked for and the list ends
        RecyclerView rv = result.findViewById(R.id.rv);
        // Scrolling to the last row triggers the adapter's load-more request for the next page.
        rv.scrollToPosition(adapter.getItemCount() - 1);
        waitUntil("end of the list", () -> footer(rv).equals("没有更多了"));
        assertEquals(7, adapter.getData().size());
        for (Object item : adapter.getData()) {
            // Every loaded title must contain the keyword.
            assertTrue(((GoodsListItem) item).getTitle().contains("女"));
        }

        // a new column sorts downwards, a second tap reverses it
        sortBy(result, R.id.rl_price, "1026 1003 1001 1007 1004 1002 1006");
        // A second tap on the same column gives the exact reverse of the previous order.
        sortBy(result, R.id.rl_price, "1006 1002 1004 1007 1001 1003 1026");
        sortBy(result, R.id.rl_xiaoliang, "1006 1002 1004 1001 1007 1003 1026");
        sortBy(result, R.id.rl_juane, "1026 1001 1003 1007 1004 1002 1006");
        // tv_zhonghe returns the list to ascending id order.
        sortBy(result, R.id.tv_zhonghe, "1001 1002 1003 1004 1006 1007 1026");

        click(result, R.id.search_input);
        // Tapping the search field on the results screen finishes it instead of editing in place.
        assertTrue(result.isFinishing());
    }

    @Test
    public void noMatchShowsEmptyView() {
        // No goods title contains this keyword.
        SearchResultActivity result = searchFor("没有这种商品");
        RecyclerView rv = result.findViewById(R.id.rv);
        // The empty view is the list's only child and is recognised by its R.id.tv text view.
        waitUntil("empty view", () -> rv.getChildCount() == 1 && rv.getChildAt(0).findViewById(R.id.tv) != null);
        assertEquals("暂无商品", ((TextView) rv.getChildAt(0).findViewById(R.id.tv)).getText().toString());
    }

    // ---------------------------------------------------------------- goods detail

    @Test
    public void detailShowsMediaPricesCouponRecommendsAndDetailImages() {
        // Opens the first result row for this keyword.
        GoodsDetailActivity detail = openDetail("连衣裙", 0);
        assertEquals("夏季新款碎花连衣裙女中长款显瘦", text(detail, R.id.tv_name));
        assertEquals("59.9", text(detail, R.id.tv_juanhoujia));
        assertEquals("20", text(detail, R.id.tv_juan_price));
        assertEquals("月销量：8600", text(detail, R.id.tv_yuexiaoliang));
        assertEquals("仅限2030-12-31前使用", text(detail, R.id.tv_time));
        // original price = coupon + price after coupon, exact, struck through after "原价："
        TextView yuanjia = detail.findViewById(R.id.tv_yuanjia);
        // The original price is derived as 59.9 + 20 = 79.9.
        assertEquals("原价：¥79.9", yuanjia.getText().toString());
        Spanned spanned = (Spanned) yuanjia.getText();
        StrikethroughSpan strike = spanned.getSpans(0, spanned.length(), StrikethroughSpan.class)[0];
        // Index 3 is just past the three-character prefix, so only the price part is struck
        // through.
        assertEquals(3, spanned.getSpanStart(strike));
        assertEquals(spanned.length(), spanned.getSpanEnd(strike));

        // the video page first, then the three pictures; the switches follow the pager
        ViewPager vp = detail.findViewById(R.id.vp);
        VideoPagerAdapter pages = (VideoPagerAdapter) vp.getAdapter();
        // Four pages: one video page followed by three pictures.
        assertEquals(4, pages.getCount());
        // Item type 2 marks the video page and type 1 a picture page.
        assertEquals(2, pages.getItemType(0));
        assertEquals(1, pages.getItemType(1));
        // The video and picture switch bar is shown only when the goods has a video.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_vp_sp).getVisibility());
        assertTrue(detail.findViewById(R.id.tv_vp_sp).isSelected());
        // The play button inside the pager starts the VideoView on this goods' video URL.
        click(vp.findViewById(R.id.iv_video_play));
        ShadowVideoView video = shadowOf((VideoView) vp.findViewById(R.id.vv_video));
        assertEquals(ZqNetClient.ZQ_URL + "video/g1001.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // Tapping tv_vp_tp jumps the pager to the first picture page and moves the selected state
        // between the two switches.
        click(detail, R.id.tv_vp_tp);
        assertEquals(1, vp.getCurrentItem());
        assertTrue(detail.findViewById(R.id.tv_vp_tp).isSelected());
        assertFalse(detail.findViewById(R.id.tv_vp_sp).isSelected());
        click(detail, R.id.tv_vp_sp);
        assertEquals(0, vp.getCurrentItem());
        assertTrue(detail.findViewById(R.id.tv_vp_sp).isSelected());

        // 图文详情 expands and collapses the detail pictures
        BaseQuickAdapter<?, ?> images = adapter(detail, R.id.rv_detail);
        // Each tap on tv_tuwen toggles the detail pictures: expanding loads the 2 images and
        // changes the label, and collapsing clears the list to 0.
        click(detail, R.id.tv_tuwen);
        assertEquals("收起图文详情", text(detail, R.id.tv_detail));
        assertEquals(2, images.getData().size());
        click(detail, R.id.tv_tuwen);
        assertEquals("查看图文详情", text(detail, R.id.tv_detail));
        assertEquals(0, images.getData().size());

        // a recommended goods opens its own detail
        BaseQuickAdapter<?, ?> same = adapter(detail, R.id.rv_same);
        assertEquals(4, same.getData().size());
        // The id is read before the tap so it can be compared with the GoodsListItem parcelled
        // into the next intent.
        String id = ((GoodsListItem) same.getData().get(1)).getGoods_id();
        tapRow(detail.findViewById(R.id.rv_same), 1);
        Intent next = nextStarted(GoodsDetailActivity.class);
        assertEquals(id, ((GoodsListItem) next.getParcelableExtra("parcelable")).getGoods_id());
    }

    @Test
    public void goodsWithoutVideoHasOnlyPictures() {
        GoodsDetailActivity detail = openDetail("冰丝防晒开衫", 0);
        ViewPager vp = detail.findViewById(R.id.vp);
        assertEquals(3, vp.getAdapter().getCount());
        assertEquals(1, ((VideoPagerAdapter) vp.getAdapter()).getItemType(0));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_vp_sp).getVisibility());
        assertEquals("原价：¥39.9", text(detail, R.id.tv_yuanjia));
    }

    @Test
    public void couponAndShareNeedLogin() {
        // The user is logged out by the base class's @Before setup.
        GoodsDetailActivity detail = openDetail("连衣裙", 0);
        for (View view : new View[]{detail.findViewById(R.id.rl_lingjuan), detail.findViewById(R.id.tv_lingjuan),
                detail.findViewById(R.id.tv_fenxiang), shareMenu(detail)}) {
            // Each of the four entry points, the coupon row, the coupon text, the share text and
            // the toolbar share item, must show the login toast and start LoginActivity.
            // nextStarted consumes each start, so every iteration checks only its own.
            click(view);
            assertEquals("请先登录", lastToast());
            nextStarted(LoginActivity.class);
        }
    }

    @Test
    public void loggedInClaimsCouponThroughTradeApp() {
        login("13800000001", "123456");
        GoodsDetailActivity detail = openDetail("连衣裙", 0);
        // Once logged in, claiming the coupon opens an ACTION_VIEW intent on the server's coupon
        // page for goods 1001.
        click(detail, R.id.rl_lingjuan);
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(ZqNetClient.ZQ_URL + "web/coupon?id=1001",
                view.getDataString());
    }

    // ---------------------------------------------------------------- sharing

    @Test
    public void loggedInSharesMergedPictureAndReusesTheSavedFile() throws Exception {
        GoodsShareActivity share = openShare();
        // The share screen receives the goods id 1001 as its "param" extra.
        assertEquals("1001", share.getIntent().getStringExtra("param"));
        RecyclerView rv = share.findViewById(R.id.rv);
        List<CheckableImg> pics = adapter(share, R.id.rv).getData().stream()
                .map(o -> (CheckableImg) o).collect(Collectors.toList());
        assertEquals(3, pics.size());
        // The first picture starts selected.
        assertTrue(pics.get(0).isCheck());
        assertEquals("已选择1张", text(share, R.id.tv_yixuan));
        assertTrue(text(share, R.id.tv_info).startsWith("夏季新款碎花连衣裙女中长款显瘦"));

        // Selection is single: tapping row 1 clears row 0, so the count stays at 1.
        tapRow(rv, 1);
        assertFalse(pics.get(0).isCheck());
        assertTrue(pics.get(1).isCheck());
        assertEquals("已选择1张", text(share, R.id.tv_yixuan));

        // Copying puts the shown share text on the system clipboard.
        click(share, R.id.tv_copy);
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(share, R.id.tv_info), clip.getPrimaryClip().getItemAt(0).getText().toString());

        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Cleared so that the share chooser is the first start in the queue.
        app.clearNextStartedActivities();
        click(share, R.id.tv_wx);
        // peekNextStartedActivity does not consume the intent, so it is still there for
        // getNextStartedActivity below.
        waitUntil("the share sheet", () -> app.peekNextStartedActivity() != null);
        // The file name is goods id 1001 followed by the selected index 1, as 10010.jpg follows
        // for index 0 in the next test.
        File saved = new File(share.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "10011.jpg");
        assertEquals(Uri.fromFile(saved), sent(app.getNextStartedActivity()).getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(saved.length() > 0);

        // a second share of the same picture hands over the saved file without fetching it again
        Files.write(saved.toPath(), "saved".getBytes(StandardCharsets.UTF_8));
        click(share, R.id.tv_qq);
        assertEquals(Uri.fromFile(saved), sent(app.getNextStartedActivity()).getParcelableExtra(Intent.EXTRA_STREAM));
        // The marker is still intact, which proves the second share reused the file instead of
        // downloading it again.
        assertEquals("saved", new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aCutOffPictureIsNotKeptAndTheNextShareFetchesItAgain() throws Exception {
        GoodsShareActivity share = openShare();
        ViewGroup content = share.findViewById(android.R.id.content);
        // The loading view is taken as the last child added to the content view.
        View loading = content.getChildAt(content.getChildCount() - 1);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.clearNextStartedActivities();
        // While the flag is set, StubServer cuts off the merged picture download. It is reset in
        // finally so a failure cannot leak into other tests.
        StubServer.setCutMerge(true);
        try {
            click(share, R.id.tv_wx);
            waitUntil("the cut-off download", () -> loading.getVisibility() == View.GONE);
        } finally {
            StubServer.setCutMerge(false);
        }
        // A cut-off download starts no share.
        assertNull(app.getNextStartedActivity());
        File saved = new File(share.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "10010.jpg");
        // A cut-off download also leaves no partial file behind.
        assertFalse(saved.exists());

        // With the cut turned off, sharing downloads the picture again.
        click(share, R.id.tv_wx);
        waitUntil("the share sheet", () -> app.peekNextStartedActivity() != null);
        try (InputStream in = new URL(ZqNetClient.ZQ_URL + "merge/1001_0.jpg").openStream()) {
            // The saved bytes must equal the full merged picture fetched straight from the server.
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }
    }

    @Test
    public void shareButtonsWaitForTheShareInfo() {
        // Goods id 9999 makes the share info request fail.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsShareActivity.class).putExtra("param", "9999");
        GoodsShareActivity share = Robolectric.buildActivity(GoodsShareActivity.class, intent).setup().get();
        waitUntil("the failed share info", () -> "网络错误，请稍后重试".equals(lastToast()));
        // Until the share info has loaded, tapping tv_wx starts nothing.
        click(share, R.id.tv_wx);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- helpers

    private static SearchActivity openSearch() {
        // ll_search on the main screen opens SearchActivity.
        click(startApp(), R.id.ll_search);
        return follow(SearchActivity.class);
    }

    private static SearchResultActivity searchFor(String keyword) {
        SearchActivity search = openSearch();
        type(search, R.id.search_input, keyword);
        click(search, R.id.search);
        SearchResultActivity result = follow(SearchResultActivity.class);
        // Any child in the list means the first page, or the empty view, has been bound.
        waitUntil("results for " + keyword, () -> ((RecyclerView) result.findViewById(R.id.rv)).getChildCount() > 0);
        return result;
    }

    private static GoodsDetailActivity openDetail(String keyword, int row) {
        SearchResultActivity result = searchFor(keyword);
        tapRow(result.findViewById(R.id.rv), row);
        GoodsDetailActivity detail = follow(GoodsDetailActivity.class);
        // The goods name is filled only after the detail reply arrives.
        waitUntil("goods detail", () -> !text(detail, R.id.tv_name).isEmpty());
        return detail;
    }

    private static GoodsShareActivity openShare() {
        login("13800000001", "123456");
        click(shareMenu(openDetail("连衣裙", 0)));
        GoodsShareActivity share = follow(GoodsShareActivity.class);
        // The adapter is set only once the share pictures have loaded.
        waitUntil("share pictures", () -> ((RecyclerView) share.findViewById(R.id.rv)).getAdapter() != null);
        return share;
    }

    private static View shareMenu(GoodsDetailActivity detail) {
        ViewGroup toolbar = detail.findViewById(R.id.toolbar_menu);
        // The share item is found by position, as the first child of the toolbar's third child, so
        // it depends on the toolbar's layout order.
        return ((ViewGroup) toolbar.getChildAt(2)).getChildAt(0);
    }

    /** The intent inside the share sheet (chooser) the share stand-in started. */
    private static Intent sent(Intent chooser) {
        // The app wraps its ACTION_SEND in a chooser, and the send intent is carried in
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    /** Taps a list row the way a finger does, so the app's OnItemClickListener sees it. */
    private static void tapRow(RecyclerView rv, int position) {
        // The row's view holder exists only after the list has laid out that position.
        waitUntil("row " + position, () -> rv.findViewHolderForAdapterPosition(position) != null);
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        // The tap lands at the centre of the row.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The down and up events share one point and are 50 ms apart, so the RecyclerView treats
        // them as a tap and not as a scroll.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        rv.dispatchTouchEvent(down);
        rv.dispatchTouchEvent(up);
        ShadowLooper.idleMainLooper();
    }

    private static BaseQuickAdapter<?, ?> adapter(android.app.Activity activity, int id) {
        return (BaseQuickAdapter<?, ?>) ((RecyclerView) activity.findViewById(id)).getAdapter();
    }

    private static void sortBy(SearchResultActivity result, int column, String ids) {
        click(result, column);
        // The order is checked by polling because the re-sorted page arrives asynchronously.
        waitUntil("order " + ids, () -> adapter(result, R.id.rv).getData().stream()
                .map(item -> ((GoodsListItem) item).getGoods_id()).collect(Collectors.joining(" ")).equals(ids));
    }

    private static String footer(RecyclerView rv) {
        View last = rv.getChildAt(rv.getChildCount() - 1);
        // Yields an empty string while the last child is a row and not a TextView footer.
        return last instanceof TextView ? ((TextView) last).getText().toString() : "";
    }

    private static List<String> chipTexts(ChipGroup group) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            texts.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    private static List<String> list(String... items) {
        // The fixed-size list from Arrays.asList compares equal to an ArrayList with the same
        // elements through List.equals.
        return java.util.Arrays.asList(items);
    }
}
