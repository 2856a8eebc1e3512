/*
 * Stand-in for Android-ConvenientBanner (com.bigkoo.convenientbanner), which no registry here serves:
 * replaces its OnItemClickListener. Own code written from the app's callers, not from the library.
 */
package com.bigkoo.convenientbanner.listener;

/**
 * Called when a banner page is tapped, with the index of its item in the data list.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
