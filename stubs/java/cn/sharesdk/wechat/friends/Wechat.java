/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry here serves:
 * replaces its Wechat platform. Own code written from the app's callers, not from the SDK.
 */
package cn.sharesdk.wechat.friends;

/**
 * Names the WeChat friend target for ShareSDK.getPlatform.
 */
public class Wechat {
    public static final String NAME = "Wechat";
}
