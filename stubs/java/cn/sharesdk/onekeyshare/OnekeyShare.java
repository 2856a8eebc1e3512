/*
 * Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare), which no registry here serves:
 * replaces its OnekeyShare. Own code written from the app's callers, not from the SDK.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

/**
 * A share with the platform left to the user: show() hands the content to the system share sheet,
 * as Platform.share does. (The app's only caller is never called.)
 */
public class OnekeyShare {

    private final Platform.ShareParams mParams = new Platform.ShareParams();

    /** Nothing to authorise here. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        mParams.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        mParams.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        mParams.setText(text);
    }

    public void setImagePath(String imagePath) {
        mParams.setImagePath(imagePath);
    }

    public void setUrl(String url) {
        mParams.setUrl(url);
    }

    /** A comment on the share; the share sheet has no place for it. */
    public void setComment(String comment) {
    }

    /** Shares from MobSDK's context; the context argument is not needed. */
    public void show(Context context) {
        ShareSDK.getPlatform("OnekeyShare").share(mParams);
    }
}
