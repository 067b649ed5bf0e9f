/*
 * Posted after message 3 installs a new adapter. It puts the row at balanceScrollIndex flush with
 * the top of the list, logs the product index when debugging, and updates the right-up button for
 * that product.
 */
package com.drateto.function;

import android.util.Log;

class ScrollAndRefreshTask implements Runnable {
    final OptionFrameHandler handler;

    ScrollAndRefreshTask(OptionFrameHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.frame.expandableListView.setSelectionFromTop(handler.frame.balanceScrollIndex, 0);
        if (BaseOptionTFrame.debugEnabled) {
            Log.d("BaseOptionTFrame", "HANDLER_CALL_BACK_OPTEX optionProductsIndex="
                    + handler.frame.productIndex);
        }
        handler.frame.switchRightUpBtnStatus(handler.frame.productIndex);
    }
}
