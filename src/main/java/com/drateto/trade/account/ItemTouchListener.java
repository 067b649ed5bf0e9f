package com.drateto.trade.account;

import android.view.MotionEvent;
import android.view.View;

/**
 * Drags an active-message row sideways with the finger; on release the popup settles it, either
 * back in place or swiped out.
 */
class ItemTouchListener implements View.OnTouchListener {
    final ActiveBackPopup owner;
    private float downX;
    private int downScrollX;

    ItemTouchListener(ActiveBackPopup owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downScrollX = v.getScrollX();
                return true;
            case MotionEvent.ACTION_MOVE:
                v.scrollTo(downScrollX - (int) (event.getRawX() - downX), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                owner.settleSwipe(v);
                return true;
            default:
                return false;
        }
    }
}
