package com.quavaria.app.common;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class CountDownUtil {
    private CountDownUtil() {
    }

    /**
     * Emits the seconds left, seconds down to 0, one per second on the main thread, then
     * completes.
     */
    public static Observable<Integer> countdown(int seconds) {
        return Observable.intervalRange(0, seconds + 1, 0, 1, TimeUnit.SECONDS)
                .map(passed -> seconds - passed.intValue())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
