/*
 * When run, calls the owner's updateProgress, the same step PageMessageCallback takes for code 1.
 */
package com.drateto.function;

class RefreshRunnable5 implements Runnable {
    final BestFiveFragment3 owner;

    RefreshRunnable5(BestFiveFragment3 o) {
        owner = o;
    }

    @Override
    public void run() {
        owner.updateProgress();
    }
}
