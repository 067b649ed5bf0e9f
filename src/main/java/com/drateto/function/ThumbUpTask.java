/*
 * Runnable that calls sendThumbUpRequest on the given fragment when it runs.
 */
package com.drateto.function;

class ThumbUpTask implements Runnable {

    private final StockGubaFragment fragment;

    ThumbUpTask(StockGubaFragment fragment) { this.fragment = fragment; }

    @Override
    public void run() {
        fragment.sendThumbUpRequest();
    }
}
