package com.quavaria.app.net;

import com.quavaria.app.bean.BaseNetResp;

/**
 * For calls whose reply carries no data: only success matters.
 */
public abstract class ZqDefaultEmptyObserver extends ZqDefaultObserver<BaseNetResp> {
}
