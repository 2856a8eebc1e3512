/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves:
 * replaces its TimePickerBuilder. Own code written from the app's callers, not from the library.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

public class TimePickerBuilder {

    private final TimePickerView mView;

    /** The context must be an Activity: the picker is a dialog. */
    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mView = new TimePickerView(context, listener);
    }

    public TimePickerView build() {
        return mView;
    }
}
