/*
 * On any touch, hides the buy/sell icon if it exists, and sends message 3 when a secondary order
 * is allowed. Returning false lets the view still handle the touch.
 */
package com.drateto.trade.order;

import android.view.MotionEvent;
import android.view.View;

class TouchDismissListener2 implements View.OnTouchListener {
    final OrderFragment detail;
    TouchDismissListener2(OrderFragment detail) {
        this.detail = detail;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (detail.bsIconView != null)
            detail.bsIconView.setVisibility(View.GONE);
        if(detail.isSecondaryOrderAllowed())
            detail.uiHandler.sendEmptyMessage(3);
        return false;
    }
}
