/*
 * Dismiss callback that pops the fragment manager's back stack to leave the keyboard screen. The
 * fragment must still be attached so that getFragmentManager returns a manager.
 */
package com.drateto.function;

import com.drateto.function.object.OnDismissListener;

class PopBackStackCallbackTwo implements OnDismissListener {
    final StockCodeKeyboardFragment owner;

    PopBackStackCallbackTwo(StockCodeKeyboardFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onDismiss() {
        owner.getFragmentManager().popBackStack();
    }
}
