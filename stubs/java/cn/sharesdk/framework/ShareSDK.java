/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry here serves:
 * replaces its ShareSDK. Own code written from the app's callers, not from the SDK.
 */
package cn.sharesdk.framework;

public class ShareSDK {

    /** The platform of that name (e.g. Wechat.NAME); never null. */
    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
