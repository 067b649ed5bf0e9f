/*
 * Runnable that calls the host fragment's loginUser on whatever thread runs it.
 */
package com.drateto.function;

class LoginRunnable4 implements Runnable {

    final HotTopicFragment fragment;

    LoginRunnable4(HotTopicFragment host) {
        this.fragment = host;
    }

    @Override
    public void run() {
        fragment.loginUser();
    }

}
