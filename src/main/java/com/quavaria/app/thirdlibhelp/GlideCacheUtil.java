package com.quavaria.app.thirdlibhelp;

import android.content.Context;
import android.text.format.Formatter;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Size and clearing of Glide's image caches, for the settings screen.
 */
public class GlideCacheUtil {
    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Clears the memory cache at once (main thread) and the disk cache on a background thread,
     * as Glide requires.
     */
    public void clearImageAllCache(Context context) {
        Glide.get(context).clearMemory();
        new Thread(() -> Glide.get(context).clearDiskCache()).start();
    }

    /**
     * Size of the disk cache (the files of Glide's cache folder) as text, e.g. "12.3 MB".
     */
    public String getCacheSize(Context context) {
        long size = 0;
        for (File file : Glide.getPhotoCacheDir(context).listFiles()) {
            size += file.length();
        }
        return Formatter.formatFileSize(context, size);
    }
}
