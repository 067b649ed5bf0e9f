/*
 * On any touch, hides the buy/sell icon if present and, when secondary orders are allowed, sends
 * message 3 to uiHandler.
 */
package com.drateto.trade.order;

import android.view.MotionEvent;
import android.view.View;

class TouchDismissListener implements View.OnTouchListener {
    final GoOrderFragment owner;

    TouchDismissListener(GoOrderFragment ref) {
        owner = ref;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (owner.bsIconView != null) {
            owner.bsIconView.setVisibility(View.GONE);
        }
        if (owner.isSecondaryOrderAllowed()) {
            owner.uiHandler.sendEmptyMessage(3);
        }
        // Returns false so the touch still reaches the view's own handling.
        return false;
    }
}
