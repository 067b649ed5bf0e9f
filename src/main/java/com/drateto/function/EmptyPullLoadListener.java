/*
 * Reset callback that all three lists receive through setPullLoadEnable; onReset performs no
 * action when invoked.
 */
package com.drateto.function;

import com.drateto.widget.ResetListener;

class EmptyPullLoadListener implements ResetListener {
    final GubaSearchFragment fragment;

    EmptyPullLoadListener(GubaSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReset() {

    }
}
