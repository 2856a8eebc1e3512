/*
 * Stand-in for Android-ConvenientBanner (com.bigkoo.convenientbanner), which no registry here serves:
 * replaces its Holder. Own code written from the app's callers, not from the library.
 */
package com.bigkoo.convenientbanner.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Holds one banner page: initView finds the page's views once, updateUI shows one data item.
 */
public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
