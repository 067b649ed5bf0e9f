/*
 * Runnable that calls requestGubaDetail on the given fragment; onCreateView starts it on a new
 * thread.
 */
package com.drateto.function;

class DetailTask implements Runnable {

    private final StockGubaFragment fragment;

    DetailTask(StockGubaFragment fragment) { this.fragment = fragment; }

    @Override
    public void run() {
        fragment.requestGubaDetail();
    }
}
