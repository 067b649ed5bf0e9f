/*
 * Back action for the bar used when AppState.showMode is 3; like ActionBarBackListener, it pops
 * the fragment back stack.
 */
package com.drateto.trade.menu;

import android.view.View;

class BackButtonListener implements View.OnClickListener {

    private final FingerTouchAccountFragment fragment;

    BackButtonListener(FingerTouchAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getFragmentManager().popBackStack();
    }
}
