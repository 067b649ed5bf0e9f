/*
 * Runnable that onCreateView starts on a plain thread to send the hot-list request.
 */
package com.drateto.function;

class LoadRunnable implements Runnable {
    final GubaHomeHotFragment fragment;
    LoadRunnable(GubaHomeHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestGubaHot();
    }
}
