/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry here serves:
 * replaces its WechatMoments platform. Own code written from the app's callers, not from the SDK.
 */
package cn.sharesdk.wechat.moments;

/**
 * Names the WeChat Moments target for ShareSDK.getPlatform.
 */
public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
