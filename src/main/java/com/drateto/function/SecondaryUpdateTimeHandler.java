/*
 * Handles delayed highlight steps that set pendingIndexB, the counter message 5 uses for put rows.
 * Each step stores its delay under the row's tag in the update-time bundle, passes that bundle to
 * the row and redraws the row.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;

import com.drateto.widget.OptionTFrameRowView;

class SecondaryUpdateTimeHandler implements Handler.Callback {

    final BaseOptionTFrame frame;

    SecondaryUpdateTimeHandler(BaseOptionTFrame frame) {
        this.frame = frame;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean bRet;

        switch (msg.what) {
            case 0: {
                bRet = true;

                OptionTFrameRowView optionRowView = (OptionTFrameRowView) msg.obj;
                // Each step overwrites the counter, so it ends at the last delay delivered; after
                // six steps that is 1250.
                frame.pendingIndexB = msg.arg1;

                if (optionRowView != null) {
                    try {
                        // This needs the row bundle that message 5 creates. Any exception is
                        // printed, and the message is still reported as handled.
                        frame.updateTimeBundle.getBundle(optionRowView.getTag().toString()).putInt(
                                optionRowView.getTag().toString(), frame.pendingIndexB);
                        optionRowView.setUpdateTime(frame.updateTimeBundle.getBundle(optionRowView
                                .getTag().toString()));
                        optionRowView.invalidate();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            default:
                bRet = false;
                break;
        }
        return bRet;
    }

}
