/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry here serves:
 * replaces its QQ platform. Own code written from the app's callers, not from the SDK.
 */
package cn.sharesdk.tencent.qq;

/**
 * Names the QQ target for ShareSDK.getPlatform.
 */
public class QQ {
    public static final String NAME = "QQ";
}
