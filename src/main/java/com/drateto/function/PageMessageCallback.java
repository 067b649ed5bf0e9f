/*
 * Dispatches page messages for a BestFiveFragment3. Code 0 sets the visibility of the in/out bar
 * and the transaction detail from full-screen mode and windowStatus. Codes 1 and 5 refresh
 * progress and quote fields, and code 3 hides or shows the root view on touch. Codes 0 and 3 then
 * recompute layout heights, code 9 is consumed silently, and any other code returns false.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.function.util.AppHelper;

class PageMessageCallback implements Handler.Callback {
    final BestFiveFragment3 owner;

    PageMessageCallback(BestFiveFragment3 g) {
        this.owner = g;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Code 9 is marked handled, so the Handler's own handleMessage never sees it.
            case 9:
                return true;
            case 0: {
                // In full screen the bar is hidden and the detail shown; otherwise the detail is
                // hidden only when windowStatus is 2.
                if (owner.isFullScreenMode()) {
                    // 全螢幕時，隱藏譜表
                    owner.inOutBar.setVisibility(View.GONE);
                    owner.transactionDetailView.setVisibility(View.VISIBLE);
                } else {
                    owner.inOutBar.setVisibility(owner.windowStatus == 2
                            ? View.GONE : View.GONE);
                    owner.transactionDetailView.setVisibility(owner.windowStatus == 2
                            ? View.GONE : View.VISIBLE);
                }
                owner.updateLayoutHeights();
                return true;
            }
            case 1: {
                owner.updateProgress();
                return true;
            }
            case 5: {
                owner.updateQuoteFields();
                return true;
            }
            case 3: {
                // Touch visibility applies only when the "PAGE " setting differs from the frame
                // type. "TOUCH_DOWN " hides the root view and any other value shows it.
                if (owner.config.getInt("PAGE ") != AppHelper.getFrameType(owner.config)) {
                    String touch = msg.getData().getString("TOUCH ");
                    if (touch.equals("TOUCH_DOWN ")) {
                        owner.rootView.setVisibility(View.GONE);
                    } else {
                        owner.rootView.setVisibility(View.VISIBLE);
                    }
                }
                // Heights are recomputed for code 3 whether or not the visibility changed.
                owner.updateLayoutHeights();
            }
            return true;

        }
        return false;
    }
}
