/*
 * Handles message 6 by fitting the selected item's label and the value field's text into views one
 * sixth of the measured layout width. Any other message is reported as unhandled.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

import com.drateto.variable.utility.DimensionTextUtility;

class TechMessageCallback implements Handler.Callback {
    final ChartFragment outer;

    TechMessageCallback(ChartFragment outer) {
        this.outer = outer;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean result = true;
        switch (msg.what) {
            case 6:
                // Each view is skipped while it is null, so the message can arrive before both
                // labels exist.
                if (outer.nameView != null)
                    DimensionTextUtility.setFittedText(outer.nameView,
                            outer.itemList.get(outer.selectedPosition).label, outer.layoutWidth / 6, (int) DimensionTextUtility.scaleDp(outer.activity, 12));
                if (outer.valueView != null && outer.valueField != null)
                    DimensionTextUtility.setFittedText(outer.valueView,
                            outer.valueField.getText().toString(), outer.layoutWidth / 6, (int) DimensionTextUtility.scaleDp(outer.activity, 12));
                break;
            default:
                // Returning false lets the Handler pass other messages on to its own
                // handleMessage.
                result = false;
        }
        return result;
    }
}
