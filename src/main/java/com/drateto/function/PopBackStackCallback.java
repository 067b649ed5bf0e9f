/*
 * Refresh callback that pops the fragment manager's back stack to leave the keyboard screen. The
 * fragment must still be attached so that getFragmentManager returns a manager.
 */
package com.drateto.function;

import com.drateto.function.object.OnRefreshListener;

class PopBackStackCallback implements OnRefreshListener {
    final StockCodeKeyboardFragment owner;

    PopBackStackCallback(StockCodeKeyboardFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onRefresh() {
        owner.getFragmentManager().popBackStack();
    }
}
