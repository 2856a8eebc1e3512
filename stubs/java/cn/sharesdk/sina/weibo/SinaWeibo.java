/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry here serves:
 * replaces its SinaWeibo platform. Own code written from the app's callers, not from the SDK.
 */
package cn.sharesdk.sina.weibo;

/**
 * Names the Weibo target for ShareSDK.getPlatform.
 */
public class SinaWeibo {
    public static final String NAME = "SinaWeibo";
}
