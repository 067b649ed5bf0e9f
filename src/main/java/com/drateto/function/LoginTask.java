/*
 * Runnable that calls sendLoginRequest on the given fragment when run.
 */
package com.drateto.function;

class LoginTask implements Runnable {

    private final StockGubaFragment fragment;

    LoginTask(StockGubaFragment fragment) { this.fragment = fragment; }

    @Override
    public void run() {
        fragment.sendLoginRequest();
    }
}
