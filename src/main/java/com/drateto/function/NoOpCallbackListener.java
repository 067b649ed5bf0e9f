/*
 * Open listener whose onOpen does nothing, so opening the widget triggers no further action.
 */
package com.drateto.function;

import com.drateto.widget.OnOpenListener;

class NoOpCallbackListener implements OnOpenListener {
    final FinanceListAdapter outer;

    NoOpCallbackListener(FinanceListAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void onOpen() {
    }
}
