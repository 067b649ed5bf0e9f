/*
 * Runs GubaSearchFragment.sendLogin when started; LikeCallback2 starts it on a new thread after a
 * token complaint.
 */
package com.drateto.function;

class LoginRunnable6 implements Runnable {
    final GubaSearchFragment fragment;

    LoginRunnable6(GubaSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.sendLogin();
    }
}
