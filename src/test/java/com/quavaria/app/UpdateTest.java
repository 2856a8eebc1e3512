/*
 * Exercises the update check at start and from Settings against StubServer. The dialog is found by
 * its fragment tag "update", and awaitDialog waits for its view and checks its text against
 * CONTENT. The tests cover several cases. The update button starts DownloadService, and the
 * installer gets the downloaded file. Closing the dialog skips that version at the next start,
 * while Settings still shows it. A missing storage permission stops the check. A current install
 * yields a toast, and an encrypted reply still yields the dialog.
 */
package com.quavaria.app;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.quavaria.app.common.download.DownloadService;
import com.quavaria.app.net.ZqNetClient;
import com.quavaria.app.ui.activity.MainViewActivity;
import com.quavaria.app.ui.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import stubserver.StubServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Update check (issue 9) at start and from Settings against the stand-in server, whose current
 * version is 2 (stubs/data/server.json) while the app is version 1.
 */
public class UpdateTest extends AppTestBase {

    /**
     * This must equal the release notes the server sends, since awaitDialog compares the dialog
     * text with it exactly.
     */
    private static final String CONTENT = "1. 新增找券专区\n2. 修复已知问题";

    private static void grantStorage() {
        // Granted before startApp because the check at start only goes on with this permission, as
        // withoutPermissionTheCheckAsksAndStops shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static DialogFragment dialog(AppCompatActivity activity) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("update");
    }

    private static DialogFragment awaitDialog(AppCompatActivity activity) {
        // The fragment is added before its view exists, so both must be non-null before the text
        // can be read.
        waitUntil("the update dialog", () -> dialog(activity) != null && dialog(activity).getView() != null);
        DialogFragment dialog = dialog(activity);
        assertEquals(CONTENT, ((TextView) dialog.getView().findViewById(R.id.tv_info)).getText().toString());
        return dialog;
    }

    /** Lets the server's reply arrive (it takes a few ms here) and checks no dialog came up. */
    private static void assertNoDialog(AppCompatActivity activity) throws InterruptedException {
        // Runs 50 rounds of idling the main looper with 20 ms sleeps, about one second in all, so
        // that reply callbacks get to run before the check.
        for (int i = 0; i < 50; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertNull(dialog(activity));
    }

    private static SettingActivity openSettings() {
        MainViewActivity main = startApp();
        click(main, R.id.tab_wode);
        click(main, R.id.iv_setting);
        return follow(SettingActivity.class);
    }

    @Test
    public void startShowsNewVersionAndUpdateDownloadsTheApk() throws Exception {
        grantStorage();
        MainViewActivity activity = startApp();
        click(awaitDialog(activity).getView().findViewById(R.id.tv_update));

        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedService takes the intent off Robolectric's queue, which is the service
        // start caused by the update click.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), service.getComponent().getClassName());
        String url = service.getStringExtra("downloadURL");
        assertEquals(ZqNetClient.ZQ_URL + "apk/app-2.apk", url);

        // Robolectric does not run started services on its own. The test therefore builds
        // DownloadService from the captured intent and delivers one start command (flags 0,
        // startId 1).
        Robolectric.buildService(DownloadService.class, service).create().startCommand(0, 1);
        waitUntil("the installer", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        byte[] served;
        // Fetches the same URL directly, so the saved file can be compared byte for byte with what
        // the server serves.
        try (InputStream in = new URL(url).openStream()) {
            served = readAll(in);
        }
        // The installer gets the file through the FileProvider (update_paths.xml: "update" is Download/).
        assertEquals("content://com.quavaria.app.fileprovider/update/update.apk", install.getData().toString());
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void closingIgnoresTheVersionAtTheNextStart() throws Exception {
        grantStorage();
        MainViewActivity activity = startApp();
        click(awaitDialog(activity).getView().findViewById(R.id.iv_close));
        assertNull(dialog(activity));

        // A second start within the same test: the dismissal must have been remembered, so no
        // dialog may appear.
        assertNoDialog(startApp());
    }

    @Test
    public void withoutPermissionTheCheckAsksAndStops() throws Exception {
        MainViewActivity activity = startApp();
        // The start must have asked for just the storage read permission, and with it not granted,
        // no dialog may come.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertNoDialog(activity);
    }

    @Test
    public void settingsCheckShowsIgnoredVersion() {
        grantStorage();
        // Closing the dialog first marks the version as ignored; the Settings check must still
        // show it.
        click(awaitDialog(startApp()).getView().findViewById(R.id.iv_close));

        SettingActivity settings = openSettings();
        click(settings, R.id.rl_jcgx);
        awaitDialog(settings);
    }

    @Test
    public void settingsCheckOnCurrentVersionSaysLatest() {
        grantStorage();
        Application app = RuntimeEnvironment.getApplication();
        // The installed app is the server's current version (2).
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        // Edits Robolectric's package record before the app starts, so the app reads version 2 as
        // the installed version.
        info.versionCode = 2;
        SettingActivity settings = openSettings();
        click(settings, R.id.rl_jcgx);
        waitUntil("the toast", () -> "已经是最新版本".equals(lastToast()));
        assertNull(dialog(settings));
    }

    @Test
    public void settingsCheckDecryptsAnEncryptedReply() {
        grantStorage();
        StubServer.setEncryptUpgrade(true);
        try {
            SettingActivity settings = openSettings();
            click(settings, R.id.rl_jcgx);
            awaitDialog(settings);
        } finally {
            // The StubServer flag is static, so it is reset in finally even when the dialog never
            // appears.
            StubServer.setEncryptUpgrade(false);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        // Reads up to 8192 bytes per call and stops at the end of the stream (-1); only the n
        // bytes actually read are kept.
        for (int n; (n = in.read(b)) != -1; ) {
            out.write(b, 0, n);
        }
        return out.toByteArray();
    }
}
