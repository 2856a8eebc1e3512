/*
 * Drives the main screen under Robolectric through its home pager, recommend feed, category grid
 * and coupon tab, then follows the screens those taps open and checks what their lists load. Each
 * test starts the app and reaches views through helpers that wait for the tab fragments, pager
 * pages and adapters to exist. Rows are read through row(), which runs a full window layout,
 * scrolls the position into view and lays out again, so a view holder is bound before it is read.
 * Row taps are sent as touch events, and pulls call the refresh listener directly. The category
 * test writes the Hawk cache before startApp, so the cache is what the launch reads.
 */
package com.quavaria.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.quavaria.app.bean.CacheCategory;
import com.quavaria.app.bean.GoodsListItem;
import com.quavaria.app.bean.RecommendItem;
import com.quavaria.app.bean.home.HomeCategory;
import com.quavaria.app.dao.HomeModel;
import com.quavaria.app.ui.activity.FenleiListActivity;
import com.quavaria.app.ui.activity.GoodsDetailActivity;
import com.quavaria.app.ui.activity.MainViewActivity;
import com.quavaria.app.ui.activity.SearchActivity;
import com.quavaria.app.ui.activity.SubjectListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home, category and coupon tabs with the goods lists they open, against the stand-in server.
 */
public class HomeTabsTest extends AppTestBase {

    // ---------------------------------------------------------------- jobs

    @Test
    public void homeTabsMoveWithThePagerAndOpenSearch() {
        MainViewActivity main = startApp();
        ViewPager vp = homePager(main);
        // The first title is fixed and the rest follow the category list:
        // categoriesComeFromTheCacheForOneDay shows one cached category giving two titles, so the
        // seven here give eight.
        assertEquals("[推荐, 女装, 男装, 美食, 美妆, 数码, 居家, 母婴]", tabTitles(main).toString());

        // The clicked title's index in the title list is the page the pager must select: 美食 is at
        // index 3.
        click(tabTitle(main, "美食"));
        assertEquals(3, vp.getCurrentItem());
        assertSelectedTab(main, 3);
        // Moving the pager directly must also move the indicator; idling the main looper lets the
        // page-change callbacks recolor the titles before they are checked.
        vp.setCurrentItem(5);
        ShadowLooper.idleMainLooper();
        assertSelectedTab(main, 5);

        click(main, R.id.ll_search);
        nextStarted(SearchActivity.class);
    }

    @Test
    public void recommendFeedShowsAdsThenGoodsAndFollowsTaps() {
        MainViewActivity main = startApp();
        RecyclerView feed = pageList(main, 0);
        // The feed is ready at 14 entries; the type list below shows six block entries of other
        // types followed by eight goods rows of type 0.
        waitUntil("recommend feed", () -> data(feed).size() == 14);
        List<Integer> types = new ArrayList<>();
        for (Object item : data(feed)) {
            types.add(((RecommendItem) item).getItemType());
        }
        assertEquals("[2, 5, 1, 3, 20, 21, 0, 0, 0, 0, 0, 0, 0, 0]", types.toString());

        // the "9块9" entry of the subject block
        click(((ViewGroup) row(feed, 1).findViewById(R.id.ll_parent)).getChildAt(0));
        SubjectListActivity subject = follow(SubjectListActivity.class);
        assertEquals("9块9", toolbarTitle(subject));
        waitUntil("9块9 goods", () -> data(list(subject)).size() == 8);

        // Adapter position 6 is the first type-0 entry, so it opens the detail of the first goods
        // item.
        tapRow(feed, 6);
        assertEquals("1001", detailOpened());

        // a row on its way out of the list is drawn with no position (-1) until its animation ends
        data(feed).remove(6);
        // The removal is only announced here; the forced measure, layout and draw make the list
        // start the remove animation while the old row is still attached. The test has no
        // assertion after this, so it passes as long as drawing does not throw.
        feed.getAdapter().notifyItemRemoved(6);
        // Measuring with EXACTLY at the current width and height keeps the list's bounds
        // unchanged, so the layout pass only reacts to the removal.
        feed.measure(View.MeasureSpec.makeMeasureSpec(feed.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(feed.getHeight(), View.MeasureSpec.EXACTLY));
        feed.layout(feed.getLeft(), feed.getTop(), feed.getRight(), feed.getBottom());
        feed.draw(new Canvas(Bitmap.createBitmap(feed.getWidth(), feed.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void afterRotationTheHomeTabComesBackOnceWithItsPages() {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // home tab and its first page exist before the feed wait.
        ActivityController<MainViewActivity> controller = Robolectric.buildActivity(MainViewActivity.class).setup();
        waitUntil("recommend feed", () -> data(pageList(controller.get(), 0)).size() == 14);
        // recreate() destroys the activity and builds a new one from its saved state, as a
        // rotation would; controller.get() then returns the new instance.
        controller.recreate();
        MainViewActivity main = controller.get();
        List<String> tags = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Glide attaches its own request-manager fragments to the manager while loading
            // images; they are skipped so only the screen's tab fragments are counted.
            if (!(f instanceof SupportRequestManagerFragment)) {
                tags.add(f.getTag());
            }
        }
        // Each tag appearing exactly once shows that the restored tab fragments were reused and
        // not added a second time on top of the restored ones.
        assertEquals("[tab0, tab1, tab2, tab3]", tags.toString());
        RecyclerView feed = pageList(main, 0);
        waitUntil("recommend feed after rotation", () -> data(feed).size() == 14);
        assertTrue(feed.isShown());
    }

    @Test
    public void categoryPageListsItsGoodsAndRefreshes() {
        MainViewActivity main = startApp();
        // Called only for its wait: the titles exist only once the pager has an adapter.
        homePager(main);
        click(tabTitle(main, "男装"));
        RecyclerView rv = pageList(main, 2);
        waitUntil("男装 goods", () -> data(rv).size() > 0);
        assertEquals(6, data(rv).size());
        assertEquals("男士纯棉短袖T恤圆领打底衫", goods(rv, 0).getTitle());
        // All six goods fit on one page, so the load-more row already shows the end text.
        assertEquals("没有更多了", footer(rv));

        // The wait below compares list identity, so it passes only when the refresh installs a new
        // data list, not when it changes the old one in place.
        List<?> before = data(rv);
        pull(rv);
        waitUntil("refreshed list", () -> data(rv) != before && data(rv).size() == 6);

        tapRow(rv, 2);
        assertEquals("1010", detailOpened());
    }

    @Test
    public void categoryTabOpensCategoryLists() {
        MainViewActivity main = startApp();
        RecyclerView grid = categoryGrid(main);
        assertEquals(7, data(grid).size());
        // The search icon lives in the category tab's own view, found through its fragment tag.
        click(main.getSupportFragmentManager().findFragmentByTag("tab1").getView().findViewById(R.id.iv_search));
        nextStarted(SearchActivity.class);

        // Position 3 of the grid is the category whose list titles itself 美妆 below.
        tapRow(grid, 3);
        FenleiListActivity list = follow(FenleiListActivity.class);
        assertEquals("美妆", toolbarTitle(list));
        waitUntil("美妆 goods", () -> data(list(list)).size() == 7);
        waitUntil("end of 美妆 goods", () -> "没有更多了".equals(footer(list(list))));
        // The toolbar's third child is a group whose first child is the search button;
        // toolbarTitle reads the second child.
        click(((ViewGroup) ((ViewGroup) list.findViewById(R.id.toolbar_menu)).getChildAt(2)).getChildAt(0));
        nextStarted(SearchActivity.class);
        tapRow(list(list), 1);
        assertEquals("1022", detailOpened());

        // Position 6 opens a category with no goods.
        tapRow(grid, 6);
        FenleiListActivity empty = follow(FenleiListActivity.class);
        assertEquals("母婴", toolbarTitle(empty));
        // An adapter count of 1 with no data means the only row is the empty view, which holds the
        // R.id.tv text read below.
        waitUntil("empty view", () -> list(empty).getAdapter().getItemCount() == 1);
        assertEquals("暂无商品", ((TextView) row(list(empty), 0).findViewById(R.id.tv)).getText().toString());
    }

    @Test
    public void couponTabListsCouponGoodsUnderTheCachedHeader() {
        MainViewActivity main = startApp();
        // the home feed's ad request caches the "findcoupon" ad
        waitUntil("ads cached", () -> Hawk.contains(HomeModel.KEY_ZHAOQUAN));
        click(main, R.id.tab_zhaoquan);
        RecyclerView rv = couponList(main);
        waitUntil("coupon goods", () -> data(rv).size() > 0);
        // Exactly one header sits above the goods, so adapter position 1 below is the first goods
        // item and adapter position 0 is the header.
        assertEquals(1, ((BaseQuickAdapter) rv.getAdapter()).getHeaderLayoutCount());
        assertEquals("80", goods(rv, 0).getCoupon_price());
        assertEquals("70", goods(rv, 1).getCoupon_price());

        tapRow(rv, 1);
        assertEquals("1039", detailOpened());

        // The header's big image opens a subject list of its own.
        click(row(rv, 0).findViewById(R.id.iv_big_img));
        SubjectListActivity subject = follow(SubjectListActivity.class);
        assertEquals("大额券专场", toolbarTitle(subject));
        waitUntil("big coupon goods", () -> data(list(subject)).size() == 13);
    }

    @Test
    public void subjectListSortsAndLoadsToTheEnd() {
        MainViewActivity main = startApp();
        RecyclerView feed = pageList(main, 0);
        waitUntil("recommend feed", () -> data(feed).size() == 14);
        // tile 1 of 热门推荐: 爆款热销
        click(row(feed, 3).findViewById(R.id.iv_1));
        SubjectListActivity subject = follow(SubjectListActivity.class);
        assertEquals("爆款热销", toolbarTitle(subject));
        RecyclerView rv = list(subject);
        waitUntil("hot goods", () -> data(rv).size() > 0);
        assertEquals("33600", goods(rv, 0).getVolume());
        waitUntil("end of hot goods", () -> "没有更多了".equals(footer(rv)));
        // The list stops at 20 items with the end text shown, so no further page is added after
        // it.
        assertEquals(20, data(rv).size());

        // The first tap on the price button puts the dearest item first and the second tap
        // reverses it, as the next test also checks on the category list.
        click(subject, R.id.rl_price);
        waitUntil("dearest first", () -> "59.0".equals(goods(rv, 0).getDiscount_price()));
        click(subject, R.id.rl_price);
        waitUntil("cheapest first", () -> "7.9".equals(goods(rv, 0).getDiscount_price()));
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void aSecondTapOnASortButtonReversesTheOrder() {
        MainViewActivity main = startApp();
        // Grid position 2 opens the 美食 category list.
        tapRow(categoryGrid(main), 2);
        FenleiListActivity list = follow(FenleiListActivity.class);
        RecyclerView rv = list(list);
        waitUntil("美食 goods", () -> data(rv).size() == 7);
        ImageView arrow = list.findViewById(R.id.iv_price);

        click(list, R.id.rl_price);
        waitUntil("dearest first", () -> "59.0".equals(goods(rv, 0).getDiscount_price()));
        // The arrow is checked by the resource its drawable was created from: sort_down after the
        // first price tap, sort_up after the second.
        assertEquals(R.drawable.sort_down_icon, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        click(list, R.id.rl_price);
        waitUntil("cheapest first", () -> "7.9".equals(goods(rv, 0).getDiscount_price()));
        assertEquals(R.drawable.sort_up_icon, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        // Sorting by sales first puts the best seller on top and sets the price arrow back to its
        // neutral icon.
        click(list, R.id.rl_xiaoliang);
        waitUntil("best selling first", () -> "31000".equals(goods(rv, 0).getVolume()));
        assertEquals(R.drawable.sort_icon, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        // The default order is recognised by the goods id it puts first.
        click(list, R.id.tv_zhonghe);
        waitUntil("default order", () -> "1014".equals(goods(rv, 0).getGoods_id()));
    }

    @Test
    public void loadMoreEndsAtTheTotalAfterARefreshDuringTheFirstLoad() {
        MainViewActivity main = startApp();
        // performClick plus executePendingTransactions commits the coupon tab fragment at once,
        // because couponList looks it up without waiting.
        main.findViewById(R.id.tab_zhaoquan).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        RecyclerView rv = couponList(main);
        // pulled while the first page is still on its way
        pull(rv);
        // The first page holds 20 items; the refresh sent while it loaded must not leave the list
        // in a state where load-more stops early.
        waitUntil("first page", () -> data(rv).size() == 20);
        scrollToEnd(rv);
        // Binding the last row, the load-more view, asks for the second page; 10 more items give
        // the total of 30, after which the end text shows.
        waitUntil("second page", () -> data(rv).size() == 30);
        assertEquals("没有更多了", footer(rv));

        pull(rv);
        // A refresh drops the second page and shows only the first 20 items again.
        waitUntil("first page again", () -> data(rv).size() == 20);
    }

    @Test
    public void categoriesComeFromTheCacheForOneDay() {
        CacheCategory cache = new CacheCategory();
        // A cache of one category, built with Gson from the same JSON shape the screen stores.
        cache.setHomeCategories(new Gson().fromJson("[{\"id\":\"9\",\"name\":\"旧分类\",\"app_icon\":\"x.png\"}]",
                new TypeToken<ArrayList<HomeCategory>>() { }.getType()));
        // The stored time makes the cache CACHE_TIME minus one minute old, so it is still fresh at
        // launch and the app must use it.
        cache.setTime(System.currentTimeMillis() - HomeModel.CACHE_TIME + 60000);
        Hawk.put(HomeModel.KEY_CATEGORY, cache);
        MainViewActivity main = startApp();
        homePager(main);
        // The fixed first title plus the one cached category.
        assertEquals("[推荐, 旧分类]", tabTitles(main).toString());

        // Now the cache is CACHE_TIME plus one minute old, so the launch must fetch the categories
        // again.
        cache.setTime(System.currentTimeMillis() - HomeModel.CACHE_TIME - 60000);
        Hawk.put(HomeModel.KEY_CATEGORY, cache);
        MainViewActivity later = startApp();
        homePager(later);
        // Fetched data gives eight titles, and the store is rewritten with the seven categories
        // and a time stamped during this launch, under a minute old.
        assertEquals(8, tabTitles(later).size());
        CacheCategory stored = Hawk.get(HomeModel.KEY_CATEGORY);
        assertEquals(7, stored.getHomeCategories().size());
        assertTrue(System.currentTimeMillis() - stored.getTime() < 60000);
    }

    // ---------------------------------------------------------------- helpers

    private static ViewPager homePager(MainViewActivity main) {
        // The pager gets its adapter only once the categories are known, so callers wait here
        // before reading titles or pages.
        ViewPager vp = main.findViewById(R.id.vp);
        waitUntil("home tabs", () -> vp.getAdapter() != null);
        return vp;
    }

    /** The goods list of a home page, once the page exists; the pages belong to the home tab. */
    private static RecyclerView pageList(MainViewActivity main, int page) {
        ViewPager vp = homePager(main);
        // This is the tag FragmentPagerAdapter gives each page fragment: the pager's view id and
        // the page position.
        String tag = "android:switcher:" + vp.getId() + ":" + page;
        // The pages are children of the home tab fragment, so they are looked up in its child
        // fragment manager, not the activity's.
        FragmentManager pages = main.getSupportFragmentManager().findFragmentByTag("tab0").getChildFragmentManager();
        // The pager creates page fragments only when it instantiates them, so a page may appear
        // after the adapter does.
        waitUntil("home page " + page, () -> pages.findFragmentByTag(tag) != null);
        return pages.findFragmentByTag(tag).getView().findViewById(R.id.rv);
    }

    private static RecyclerView categoryGrid(MainViewActivity main) {
        click(main, R.id.tab_fenlei);
        // The category grid is inside the fragment tagged tab1, which exists once its tab has been
        // clicked.
        RecyclerView grid = main.getSupportFragmentManager().findFragmentByTag("tab1").getView().findViewById(R.id.rv);
        waitUntil("category grid", () -> data(grid).size() > 0);
        return grid;
    }

    private static RecyclerView couponList(MainViewActivity main) {
        // This lookup does not wait, so the caller must first make the coupon tab fragment exist
        // and have a view.
        Fragment zhaoquan = main.getSupportFragmentManager().findFragmentByTag("tab2");
        return zhaoquan.getView().findViewById(R.id.rv);
    }

    private static List<TextView> titleViews(Activity main) {
        List<TextView> views = new ArrayList<>();
        // Every TextView under the indicator is gathered depth-first in child order; tabTitles and
        // tabTitle use this same order, so an index in one matches the other.
        collectTitles(main.findViewById(R.id.magic_indicator), views);
        return views;
    }

    private static void collectTitles(View view, List<TextView> views) {
        if (view instanceof TextView) {
            views.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTitles(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }

    private static List<String> tabTitles(Activity main) {
        List<String> titles = new ArrayList<>();
        for (TextView view : titleViews(main)) {
            titles.add(view.getText().toString());
        }
        return titles;
    }

    private static TextView tabTitle(Activity main, String title) {
        // An unknown title gives indexOf -1, and get(-1) then throws IndexOutOfBoundsException.
        return titleViews(main).get(tabTitles(main).indexOf(title));
    }

    private static void assertSelectedTab(Activity main, int index) {
        int selected = main.getResources().getColor(R.color.home_top_tab_txt_selected);
        List<TextView> views = titleViews(main);
        for (int i = 0; i < views.size(); i++) {
            // Every title is checked both ways: only the given index may have the selected color,
            // and it must have it.
            assertEquals("tab " + i, i == index, views.get(i).getCurrentTextColor() == selected);
        }
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.rv);
    }

    private static List<?> data(RecyclerView rv) {
        // getData holds only the items, not header, empty or load-more views, so a data index and
        // an adapter position differ by the header count.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
    }

    private static GoodsListItem goods(RecyclerView rv, int index) {
        List<?> data = data(rv);
        // Returns null when the index is past the loaded data, so a caller can ask before the list
        // has filled.
        return data.size() > index ? (GoodsListItem) data.get(index) : null;
    }

    private static String toolbarTitle(Activity activity) {
        ViewGroup toolbar = activity.findViewById(R.id.toolbar_menu);
        // The title is the toolbar's second child; the coupon and category tests read it after
        // following a tap.
        return ((TextView) toolbar.getChildAt(1)).getText().toString();
    }

    private static String detailOpened() {
        // The detail screen receives the tapped goods item as a parcelable extra named
        // "parcelable"; its goods id identifies which row was tapped.
        GoodsListItem item = nextStarted(GoodsDetailActivity.class).getParcelableExtra("parcelable");
        return item.getGoods_id();
    }

    /** A layout pass of the whole window, as the next frame would do. */
    private static void layout(RecyclerView rv) {
        View root = rv.getRootView();
        // The root is measured at its own current size, so the pass only settles pending changes
        // such as new data or a scroll.
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        // Idling runs work posted during layout, such as adapter updates and load-more requests.
        ShadowLooper.idleMainLooper();
    }

    /** The row at an adapter position, scrolled into view. */
    private static View row(RecyclerView rv, int position) {
        // A first pass gives the list its size, then the scroll and a second pass bind the row;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        layout(rv);
        rv.scrollToPosition(position);
        layout(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void scrollToEnd(RecyclerView rv) {
        // The last adapter position is the load-more view; bringing it into view is what asks for
        // the next page.
        row(rv, rv.getAdapter().getItemCount() - 1);
    }

    /** The load-more footer's text, the list scrolled to its end. */
    private static String footer(RecyclerView rv) {
        View last = row(rv, rv.getAdapter().getItemCount() - 1);
        // Returns null when the last row is not a TextView, so a wait on the end text keeps
        // retrying until that row appears.
        return last instanceof TextView ? ((TextView) last).getText().toString() : null;
    }

    /** Taps a row the way a finger does. */
    private static void tapRow(RecyclerView rv, int position) {
        View row = row(rv, position);
        // The row's left and top are relative to the list, so this is the row's centre in the
        // list's coordinates, which is what the list's touch dispatch expects.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, a short tap that is not read
        // as a drag or a long press.
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling lets the click handlers and any activity start posted by the tap run before the
        // caller checks the result.
        ShadowLooper.idleMainLooper();
    }

    /** What a pull on the list ends in: the listener the screen gave its SwipeRefreshLayout. */
    private static void pull(RecyclerView rv) {
        try {
            // The refresh listener is a private field of SwipeRefreshLayout, read by reflection;
            // the list's direct parent must be that layout.
            java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(rv.getParent())).onRefresh();
        } catch (ReflectiveOperationException e) {
            // Reflection failures become assertion errors, so tests calling pull need no throws
            // clause.
            throw new AssertionError(e);
        }
    }
}
