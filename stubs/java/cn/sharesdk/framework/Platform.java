/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry here serves:
 * replaces its Platform. Own code written from the app's callers, not from the SDK.
 */
package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.mob.MobSDK;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

/**
 * A share target (WeChat friend or Moments, QQ, Weibo). share() hands the content to the system
 * share sheet (ACTION_SEND, started from MobSDK.getContext()): the text with the link appended,
 * the title as subject, and the local image file when an image path is set. Then the listener
 * gets onComplete, or onError with the cause when the file is missing or nothing can take it.
 */
public class Platform {

    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private static final int ACTION_SHARE = 9;

    private final String mName;
    private PlatformActionListener mListener;

    Platform(String name) {
        mName = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void share(ShareParams params) {
        try {
            Context context = MobSDK.getContext();
            if (context == null) {
                throw new IllegalStateException("MobSDK has no context");
            }
            Intent send = new Intent(Intent.ACTION_SEND);
            String link = !TextUtils.isEmpty(params.url) ? params.url : params.titleUrl;
            String text = !TextUtils.isEmpty(params.text) ? params.text : params.title;
            if (!TextUtils.isEmpty(link) && (text == null || !text.contains(link))) {
                text = TextUtils.isEmpty(text) ? link : text + " " + link;
            }
            if (!TextUtils.isEmpty(text)) {
                send.putExtra(Intent.EXTRA_TEXT, text);
            }
            if (!TextUtils.isEmpty(params.title)) {
                send.putExtra(Intent.EXTRA_SUBJECT, params.title);
            }
            if (!TextUtils.isEmpty(params.imagePath)) {
                File image = new File(params.imagePath);
                if (!image.isFile()) {
                    throw new FileNotFoundException(params.imagePath);
                }
                send.setType("image/*");
                send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(image));
            } else {
                send.setType("text/plain");
            }
            Intent chooser = Intent.createChooser(send, "分享到" + mName);
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        } catch (Exception e) {
            // missing file, no context, or the system refused to start the share sheet
            if (mListener != null) {
                mListener.onError(this, ACTION_SHARE, e);
            }
            return;
        }
        if (mListener != null) {
            mListener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    /** What to share. */
    public static class ShareParams {
        String text;
        String title;
        String titleUrl;
        String url;
        String imageUrl;
        String imagePath;
        int shareType;

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /** A remote image URL; the share sheet gets only text for it. */
        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /** A local image file, shared as the image itself. */
        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
