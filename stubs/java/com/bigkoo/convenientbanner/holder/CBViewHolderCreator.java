/*
 * Stand-in for Android-ConvenientBanner (com.bigkoo.convenientbanner), which no registry here serves:
 * replaces its CBViewHolderCreator. Own code written from the app's callers, not from the library.
 */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

/**
 * Makes the pages of a ConvenientBanner: each page is inflated from getLayoutId() and handed to
 * createHolder.
 */
public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
