/*
 * Stand-in for CommonToolbar (com.jeffrey.commontoolbar), which no registry here serves:
 * replaces its OnMenuClickListener. Own code written from the app's callers, not from the library.
 */
package com.jeffrey.commontoolbar;

import android.view.View;

/**
 * Called when a right menu item of a CommonToolbar is tapped, with the item's id and its view.
 */
public interface OnMenuClickListener {
    void onClick(int id, View view);
}
