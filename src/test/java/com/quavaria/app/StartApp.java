/*
 * Boots the app the way a launcher would, with Robolectric's native graphics so that drawing
 * produces real pixels. It waits for a shown list to fill and then for a further fixed three
 * seconds. It then prints every visible, non-empty text depth first and renders the window's decor
 * view into a PNG file. filledList and print both recurse through ViewGroups from the decor view
 * down.
 */
package com.quavaria.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host's part of the start command (README): boots the app from its launcher activity with the
 * stand-in server running, waits for the first screen's data, prints the visible texts and writes
 * target/screenshot.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        // The launcher activity is read from the manifest, so the test follows whichever activity
        // is declared there instead of naming one.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        // setup runs create, start and resume and makes the window visible, so the decor view is
        // attached and laid out before the waits.
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        View root = activity.getWindow().getDecorView();
        waitUntil("the first screen's data", () -> filledList(root));
        // The deadline is computed once, and waitUntil polls until the clock passes it, which
        // gives images 3000 ms to load.
        long imagesLoaded = System.currentTimeMillis() + 3000;
        waitUntil("its images", () -> System.currentTimeMillis() > imagesLoaded);
        print(root);
        // The bitmap uses the decor view's laid-out width and height, at 4 bytes per pixel with
        // ARGB_8888.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the encoder ignores the quality value of 100.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static boolean filledList(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            // A shown list counts as filled once it has at least two child views. The first shown
            // list found decides the result, and its own children are not searched.
            return ((RecyclerView) view).getChildCount() > 1;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (filledList(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void print(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
