/*
 * Lets a subclass screen pick an image and receive it as a Bitmap. toLocalChoose starts the
 * gallery picker and toCameraChoose the camera, each with its own request code. onActivityResult
 * ignores other codes, reads the camera's "data" extra or decodes the gallery stream, and calls
 * onChooseDone once for each handled result.
 */
package com.quavaria.app.ui.views.choose;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.quavaria.app.base.AppBaseActivity;

import java.io.InputStream;

/**
 * Base for screens that take a picture from the gallery or the camera. The result arrives in
 * onChooseDone, null when nothing was chosen.
 */
public abstract class ChooseActivity extends AppBaseActivity {
    /**
     * These codes tell the two sources apart in onActivityResult. REQUEST_CAMERA is also used as
     * the permission request code.
     */
    private static final int REQUEST_LOCAL = 31;
    private static final int REQUEST_CAMERA = 32;

    public abstract void onChooseDone(Bitmap bp);

    public void toLocalChoose() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_LOCAL);
    }

    /**
     * The camera returns its small preview bitmap (extra "data"), enough for a 100x100 avatar.
     */
    public void toCameraChoose() {
        // Without the camera permission it requests it and returns without starting the camera.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            showToast("请打开相机权限");
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return;
        }
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_LOCAL && requestCode != REQUEST_CAMERA) return;
        Bitmap bitmap = null;
        // A cancelled or empty result still reaches onChooseDone, with null.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == REQUEST_CAMERA) {
                bitmap = data.getParcelableExtra("data");
            } else {
                // try-with-resources closes the stream. A failure to open or decode ends in a null
                // bitmap rather than an exception.
                try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    bitmap = null;
                }
            }
        }
        onChooseDone(bitmap);
    }
}
