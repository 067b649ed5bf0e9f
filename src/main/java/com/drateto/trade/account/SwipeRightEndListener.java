package com.drateto.trade.account;

import android.view.View;

/**
 * Runs when a row swiped out to the right has left the screen; it ends like a swipe to the left.
 */
class SwipeRightEndListener extends SwipeLeftEndListener {
    SwipeRightEndListener(ActiveBackPopup owner, View view) {
        super(owner, view);
    }
}
