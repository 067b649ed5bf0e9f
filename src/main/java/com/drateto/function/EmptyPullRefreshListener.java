/*
 * Finish callback that all three lists receive through setPullRefreshEnable; onFinish performs no
 * action when a list calls it.
 */
package com.drateto.function;

import com.drateto.widget.FinishListener;

class EmptyPullRefreshListener implements FinishListener {
    final GubaSearchFragment fragment;

    EmptyPullRefreshListener(GubaSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {

    }
}
