/*
 * Applies one timed update step to a row of the option list on the UI thread. A what-0 message
 * carries the row view in obj and a delay in milliseconds in arg1, which is the form the message
 * handler's push case posts. The value is written into the row's update-time bundle, and then the
 * row is redrawn.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

import com.drateto.widget.OptionTFrameRowView;

/**
 * Handles column update ticks.
 */
class ColumnUpdateHandler implements Handler.Callback {

    final OptionTFrameFragment activity;

    ColumnUpdateHandler(OptionTFrameFragment fragment) {
        activity = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                OptionTFrameRowView rowView = (OptionTFrameRowView) msg.obj;
                // arg1 overwrites the shared pageStart even when obj is null.
                activity.pageStart = msg.arg1;
                if (rowView != null) {
                    try {
                        // This relies on the push case having stored a bundle under this tag
                        // first; a missing bundle or tag throws, and the catch only prints it.
                        activity.updateTimeBundle.getBundle(rowView.getTag().toString()).putInt(rowView.getTag().toString(), activity.pageStart);
                        rowView.setUpdateTime(activity.updateTimeBundle.getBundle(rowView.getTag().toString()));
                        rowView.invalidate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return true;
            }

            default:
                // Returning false lets the Handler's own handleMessage process every other code.
                return false;
        }
    }
}
