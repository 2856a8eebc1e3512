/*
 * Shares a single picture, given as a path string, to one of four ShareSDK platforms chosen by an
 * integer code. share maps codes 0 to 3 onto shareToWx, shareToQQ, shareToPYQ and shareToWb. Each
 * of those builds Platform.ShareParams with setImagePath, picks its platform by name, attaches a
 * listener that only logs, and starts the share. It follows the same layout as ShareHelper but
 * takes a bare title and picture instead of a UserShareInfo, and it sends no link.
 */
package com.quavaria.app.thirdlibhelp;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.orhanobut.logger.Logger;

import java.util.HashMap;

public class ShareHelperImage {


    public static void share(int type, String title, String pic) {

        // Codes other than 0 to 3 fall past every case, so the method returns without sharing or
        // logging anything.
        switch (type) {

            case 0://wx
                shareToWx(title, pic);
                break;
            case 1://qq
                shareToQQ(title, pic);

                break;
            case 2://朋友圈
                shareToPYQ(title, pic);
                break;
            case 3://wb
                shareToWb(title, pic);
                break;
        }
    }

    /*
     * 分享到微博 非编辑
     * */
    public static void shareToWb(String title, String pic) {
        Platform.ShareParams sp = new Platform.ShareParams();
        // Weibo receives the title as its text next to the image, and no share type is set for
        // this platform.
        sp.setText(title);
        // setImagePath takes a file path, whereas ShareHelper passes remote images through
        // setImageUrl.
        sp.setImagePath(pic);


        Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
        weibo.setPlatformActionListener(new PlatformActionListener() {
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
        weibo.share(sp);

    }

    /*
    * 分享到微信
    * */
    public static void shareToWx(String title, String pic) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(title);
        sp.setImagePath(pic);

        // SHARE_IMAGE sends the picture itself, with the title as text, instead of a webpage link.
        sp.setShareType(Platform.SHARE_IMAGE);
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
    public static void shareToPYQ(String title, String pic) {
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(title);
        sp.setImagePath(pic);
        // This is the same image-only setup as shareToWx, aimed at the WechatMoments platform
        // instead of Wechat.
        sp.setShareType(Platform.SHARE_IMAGE);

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
    public static void shareToQQ(String title, String pic) {
        //qq分享
        Platform.ShareParams sp = new Platform.ShareParams();

        // QQ gets only the image; the title parameter is accepted but is not put into the params.
        sp.setImagePath(pic);

        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        // Setting the type after the platform lookup has no effect on the result, because sp is
        // not handed to anything until share below.
        sp.setShareType(Platform.SHARE_IMAGE);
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
        // The result reaches only the log through the listener above; the caller gets no signal.
        qq.share(sp);
    }
}
