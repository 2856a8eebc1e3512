/*
 * Stand-in for ShareSDK (cn.sharesdk), which no registry here serves:
 * replaces its PlatformActionListener. Own code written from the app's callers, not from the SDK.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * Result of Platform.share: handed on (onComplete), failed (onError, with the cause), or cancelled.
 */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
