/*
 * Sends a web-link share through ShareSDK to one of four platforms chosen by an integer code. It
 * also reads a cached share record from Hawk storage. share maps codes 0 to 3 onto shareToWx,
 * shareToQQ, shareToPYQ and shareToWb. Each of those copies fields from a UserShareInfo into a
 * fresh Platform.ShareParams, looks up its platform by name, attaches a listener that only logs
 * the outcome, then calls share. No state is kept between calls, and apart from getUserDefaultInfo
 * every method returns void, so results reach no caller beyond the log.
 */
package com.quavaria.app.thirdlibhelp;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.orhanobut.hawk.Hawk;
import com.orhanobut.logger.Logger;
import com.quavaria.app.bean.CacheShare;
import com.quavaria.app.bean.UserShareInfo;

import java.util.HashMap;

public class ShareHelper {

    /**
     * Returns the record stored under key "share", or null when that record has no share info.
     * When the key is absent, Hawk hands back the new CacheShare default, whose share info is
     * checked the same way. Callers therefore test a single null rather than both the record and
     * its content.
     */
    public static CacheShare getUserDefaultInfo() {

        CacheShare info = Hawk.get("share", new CacheShare());
        if (info.getShareInfo() == null) {
            return null;
        }
        return info;


    }


    public static void share(int type, UserShareInfo info) {

        // Codes outside 0 to 3 match no case, so nothing is shared and no error or log is
        // produced. For example, share(2, info) builds a webpage share for WechatMoments, and
        // share(7, info) returns silently.
        switch (type) {

            case 0://wx
                shareToWx(info);
                break;
            case 1://qq
                shareToQQ(info);

                break;
            case 2://朋友圈
                shareToPYQ(info);
                break;
            case 3://wb
                shareToWb(info);
                break;
        }
    }

    /*
     * 分享到微博 非编辑
     * */
    public static void shareToWb(UserShareInfo info) {
        Platform.ShareParams sp = new Platform.ShareParams();
        // Weibo gets no separate link field here, so the URL is placed in the text after one
        // space. For example, brief "Hi" and url "u" give the text "Hi u".
        sp.setText(info.getBrief() + " " + info.getUrl());

        sp.setImageUrl(info.getIcon());


        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        // The callbacks only write log lines; success, failure and cancel are not passed back to
        // whoever called this method.
        weibo.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Logger.d("shareToWb onComplete");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // getMessage() can return null, which the string concatenation prints as the word
                // "null".
                Logger.d("shareToWb onError " + throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Logger.d("shareToWb onCancel ");
            }
        });
        // The outcome comes back through the listener attached above, not through a return value.
        weibo.share(sp);

    }

    /*
    * 分享到微信
    * */
    public static void shareToWx(UserShareInfo info) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(info.getTitle());
        sp.setText(info.getBrief());
        sp.setUrl(info.getUrl());
        sp.setImageUrl(info.getIcon());

        // SHARE_WEBPAGE sends a link built from the title, text, URL and image set above, rather
        // than plain text.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Logger.d("shareToWb onComplete");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Logger.d("shareToWb onError " + throwable.getMessage());

            }

            @Override
            public void onCancel(Platform platform, int i) {
                Logger.d("shareToWb onCancel ");
            }
        });
        wechat.share(sp);
    }

    /*
  * 分享到朋友圈
  * */
    public static void shareToPYQ(UserShareInfo info) {
        Platform.ShareParams sp = new Platform.ShareParams();
        // Unlike shareToWx, the title here is the brief as well, so text and title carry the same
        // string and info.getTitle() is not used.
        sp.setText(info.getBrief());
        sp.setTitle(info.getBrief());
        sp.setUrl(info.getUrl());
        sp.setImageUrl(info.getIcon());
        sp.setShareType(Platform.SHARE_WEBPAGE);


        Platform moments = ShareSDK.getPlatform(WechatMoments.NAME);
        moments.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Logger.d("shareToPYQ onComplete");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Logger.d("shareToPYQ onError " + throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Logger.d("shareToPYQ onCancel ");
            }
        });
        moments.share(sp);
    }

    /*
     * 分享到QQ
     * */
    public static void shareToQQ(UserShareInfo info) {
        //qq分享
        Platform.ShareParams sp = new Platform.ShareParams();
        // For QQ the link goes in setTitleUrl rather than setUrl as in the WeChat methods, and no
        // share type is set.
        sp.setTitleUrl(info.getUrl());
        sp.setTitle(info.getTitle());
        sp.setText(info.getBrief());

        sp.setImageUrl(info.getIcon());

        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Logger.d("shareToQQ onComplete");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Logger.d("shareToQQ onError " + throwable.getMessage());
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Logger.d("shareToQQ onCancel ");
            }
        });
        qq.share(sp);
    }
}
