/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry here serves:
 * replaces its Platform. Own code written from the app's callers, not from the SDK.
 */
package cn.sharesdk.framework;

import android.content.Intent;
import android.net.Uri;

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
            Intent send = new Intent(Intent.ACTION_SEND);
            String link = params.url != null ? params.url : params.titleUrl;
            send.putExtra(Intent.EXTRA_TEXT, link == null ? params.text : params.text + " " + link);
            send.putExtra(Intent.EXTRA_SUBJECT, params.title);
            if (params.imagePath != null) {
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
            MobSDK.getContext().startActivity(chooser);
        } catch (Exception e) {
            // a missing file, or the system refused to start the share sheet
            mListener.onError(this, ACTION_SHARE, e);
            return;
        }
        mListener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
    }

    /** What to share. */
    public static class ShareParams {
        String text;
        String title;
        String titleUrl;
        String url;
        String imagePath;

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

        /** A remote image URL; the share sheet gets only the text for it. */
        public void setImageUrl(String imageUrl) {
        }

        /** A local image file, shared as the image itself. */
        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        /** Image or web page: the share sheet tells them apart by the image path. */
        public void setShareType(int shareType) {
        }
    }
}
