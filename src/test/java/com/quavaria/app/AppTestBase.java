/*
 * Robolectric base class for tests that drive the app's real activities end to end against
 * StubServer. StubServer is started once per test class, and before each test the GlobalData
 * session is cleared so the test begins logged out. The helpers build activities, type into and
 * click views, and idle the main looper so posted work runs. waitUntil polls until asynchronous
 * server replies have changed app state. login and registerAndLogin go through LoginActivity's own
 * screens and return only once GlobalData holds a user.
 */
package com.quavaria.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quavaria.app.dao.GlobalData;
import com.quavaria.app.ui.activity.LoginActivity;
import com.quavaria.app.ui.activity.MainViewActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the real app under Robolectric against the stand-in server in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * Runs once per test class, before any test, so every test of a subclass can reach StubServer.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void loggedOut() {
        // GlobalData is reached through a shared get() instance, so a login from an earlier test
        // would otherwise carry over into this one.
        GlobalData.get().clearUserInfo();
        GlobalData.get().setSessionID("");
    }

    /** Idles the main looper until the condition holds, so Rx replies from the server arrive. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline is 15 seconds, polled about every 20 ms. The looper is idled before each
        // check so that main-thread callbacks queued by background work have run when the
        // condition is read.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The short sleep gives background threads time to finish before the next idle and
                // check.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Wrapped as an unchecked exception so callers need no throws clause.
                throw new RuntimeException(e);
            }
        }
        // The description passed in names what never arrived in the failure message.
        fail("timed out waiting for " + what);
    }

    public static MainViewActivity startApp() {
        // setup() takes the activity through create, start and resume, so its views exist and its
        // initial loads have been started.
        return Robolectric.buildActivity(MainViewActivity.class).setup().get();
    }

    public static void click(View view) {
        // A view id missing from the current layout fails here with a clear assertion instead of a
        // NullPointerException.
        assertNotNull(view);
        view.performClick();
        // Idling after the click runs whatever the click handler posted before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * No looper idle follows, so text watchers' posted work runs only at the next click or wait.
     */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The next activity the app started, which must be of the given class. */
    public static Intent nextStarted(Class<? extends Activity> cls) {
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity removes the intent from Robolectric's queue, so successive calls
        // see successive starts.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the next activity the app asked for, as the system would. */
    public static <T extends Activity> T follow(Class<T> cls) {
        // Passing the captured intent gives the new activity the same extras the app put in.
        return Robolectric.buildActivity(cls, nextStarted(cls)).setup().get();
    }

    /** Logs in through the app's own password login screen. */
    public static void login(String mobile, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches the screen to its password panel; the idle lets that switch settle before the
        // fields are filled.
        activity.showPswLogin();
        ShadowLooper.idleMainLooper();
        type(activity, R.id.et_psw_phone, mobile);
        type(activity, R.id.et_psw_psw, password);
        click(activity, R.id.btn_psw_login);
        waitUntil("login of " + mobile, () -> GlobalData.get().getUserInfo() != null);
    }

    /** Registers a new user through the app's register screen (SMS code from the stand-in server); it is then logged in. */
    public static void registerAndLogin(String mobile, String inviteCode) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.showRegister();
        ShadowLooper.idleMainLooper();
        type(activity, R.id.et_reg_phone, mobile);
        click(activity, R.id.tv_reg_get_code);
        // The code is polled from StubServer because it is only recorded after the app's request
        // reaches it.
        waitUntil("SMS code for " + mobile, () -> StubServer.smsCode(mobile) != null);
        type(activity, R.id.et_reg_code, StubServer.smsCode(mobile));
        // Every registered test user gets this same password.
        type(activity, R.id.et_reg_psw, "123456");
        type(activity, R.id.et_reg_invite, inviteCode);
        click(activity, R.id.btn_register);
        waitUntil("register of " + mobile, () -> GlobalData.get().getUserInfo() != null);
    }

    public static String lastToast() {
        // Returns the most recent toast of the run, which may come from an earlier step if the
        // action under test showed none.
        return ShadowToast.getTextOfLatestToast();
    }
}
