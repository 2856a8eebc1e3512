/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves:
 * replaces its OnTimeSelectListener. Own code written from the app's callers, not from the library.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Called once when the user confirms a date, with that date (at midnight) and the picker view.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
