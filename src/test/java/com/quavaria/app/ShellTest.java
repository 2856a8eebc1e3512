/*
 * Drives the main activity under Robolectric: start, the four bottom tabs, the agent icon, the
 * two-press exit rule and the encryption round trip. Each test starts the app fresh with startApp
 * and then acts on views by id. assertShown is the shared check. It walks the parallel TABS and
 * FRAGMENTS arrays by index. It requires that only the fragment and tab at the given index are
 * visible and selected.
 */
package com.quavaria.app;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.quavaria.app.encrypt.Security;
import com.quavaria.app.net.NetParamsEncrypt;
import com.quavaria.app.ui.activity.AgentActivity;
import com.quavaria.app.ui.activity.MainViewActivity;
import com.quavaria.app.ui.fragments.FenleiFragment;
import com.quavaria.app.ui.fragments.ShouyeFragment;
import com.quavaria.app.ui.fragments.WodeFragment;
import com.quavaria.app.ui.fragments.ZhaoquanFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The app shell (issue 2): start, bottom tabs, back press; and the start's encryption call (issue 4).
 */
public class ShellTest extends AppTestBase {

    /**
     * Parallel to FRAGMENTS: a click on TABS[i] shows FRAGMENTS[i]. assertShown loops over
     * TABS.length while indexing FRAGMENTS, so both arrays must keep the same order and length.
     */
    private static final int[] TABS = {R.id.tab_shouye, R.id.tab_fenlei, R.id.tab_zhaoquan, R.id.tab_wode};
    private static final Class<?>[] FRAGMENTS = {ShouyeFragment.class, FenleiFragment.class,
            ZhaoquanFragment.class, WodeFragment.class};

    @Test
    public void startShowsHomeTab() {
        MainViewActivity activity = startApp();
        assertSame(activity, ZqApp.getInstance().getTopActivity());
        assertShown(activity, 0);
    }

    @Test
    public void tabsShowTheirFragmentAndWodeColoursTheStatusBar() {
        MainViewActivity activity = startApp();
        // The order 1, 2, 3, 0 visits every tab and ends by going back to home, so switching back
        // to the first tab is checked too. Only index 3 expects the wode colour; the others expect
        // white.
        for (int i : new int[]{1, 2, 3, 0}) {
            click(activity, TABS[i]);
            assertShown(activity, i);
            int colour = ContextCompat.getColor(activity, i == 3 ? R.color.wode : R.color.white);
            assertEquals("status bar with tab " + i, colour, activity.getWindow().getStatusBarColor());
        }
    }

    @Test
    public void agentIconOpensAgentActivity() {
        MainViewActivity activity = startApp();
        click(activity, R.id.iv_agent);
        nextStarted(AgentActivity.class);
    }

    @Test
    public void secondBackPressWithin2000msCloses() {
        MainViewActivity activity = startApp();
        // The first press only shows the hint toast, and the activity must stay open.
        activity.onBackPressed();
        assertEquals("再按一次退出应用程序", lastToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backPressAfter2000msOnlyToastsAgain() throws InterruptedException {
        MainViewActivity activity = startApp();
        activity.onBackPressed();
        Thread.sleep(2100); // the activity reads the real clock
        // Clears the first press's toast, so the next assertion can only pass on a toast raised by
        // the second press.
        ShadowToast.reset();
        activity.onBackPressed();
        assertEquals("再按一次退出应用程序", lastToast());
        assertFalse(activity.isFinishing());
    }

    /** The start encrypts a login JSON; the text doEncrypt gives back must decrypt to it. */
    @Test
    public void startEncryptsLoginJson() {
        startApp();
        String msg = "{\"username\":\"10000000000\",\"password\":\"PASSWORD_PLACEHOLDER\"}";
        // This is the same call the start makes. Decrypting with Security.getKey must return the
        // exact input, and the two checks before it rule out an empty result or one equal to the
        // input.
        String encrypted = NetParamsEncrypt.doEncrypt(msg);
        assertFalse(encrypted.isEmpty());
        assertNotEquals(msg, encrypted);
        assertEquals(msg, Security.decrypt(encrypted, Security.getKey()));
    }

    private static Fragment fragment(MainViewActivity activity, Class<?> cls) {
        // Matches the exact class, so subclasses do not count, and the first match wins. When none
        // is found, the test fails with the class name rather than a null later.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == cls) {
                return f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Fragment index is shown and the others hidden; exactly its tab is selected. */
    private static void assertShown(MainViewActivity activity, int index) {
        for (int i = 0; i < TABS.length; i++) {
            Fragment f = fragment(activity, FRAGMENTS[i]);
            // For index 2, fragments 0, 1 and 3 must report not visible and fragment 2 visible;
            // the tab TextViews follow the same rule through isSelected.
            assertEquals("fragment " + i + " with tab " + index, i == index, f.isVisible());
            assertEquals("tab " + i + " with tab " + index, i == index,
                    ((TextView) activity.findViewById(TABS[i])).isSelected());
        }
    }
}
