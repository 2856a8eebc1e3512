/*
 * Holds the outcome of the last update check: the time it ran and the version the user chose to
 * ignore. KEY gives a fixed lookup name for storing that record.
 */
package com.quavaria.app.bean;

/**
 * 每次检查更新后，都记下检查的时间，以及用户忽略更新的版本
 */
public class CacheCheckUpdate {

    /**
     * Evaluates to "CacheCheckUpdate", so renaming the class changes this key.
     */
    public static final String KEY = CacheCheckUpdate.class.getSimpleName();

    private long time;
    private int ignoreVersion;

    public CacheCheckUpdate() {
        ignoreVersion = 0;
    }

    public CacheCheckUpdate(long time, int ignoreVersion) {
        this.time = time;
        this.ignoreVersion = ignoreVersion;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getIgnoreVersion() {
        return ignoreVersion;
    }

    public void setIgnoreVersion(int ignoreVersion) {
        this.ignoreVersion = ignoreVersion;
    }
}
