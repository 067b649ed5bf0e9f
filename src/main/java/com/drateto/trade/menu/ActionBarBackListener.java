/*
 * Back action for the simple action bar style: it pops the fragment manager's back stack and
 * leaves the finger-touch account page.
 */
package com.drateto.trade.menu;

import android.view.View;

class ActionBarBackListener implements View.OnClickListener {

    private final FingerTouchAccountFragment fragment;

    ActionBarBackListener(FingerTouchAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getFragmentManager().popBackStack();
    }
}
