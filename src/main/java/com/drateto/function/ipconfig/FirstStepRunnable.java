/*
 * Runnable whose run simply calls firstStep on the page given at construction.
 */
package com.drateto.function.ipconfig;

class FirstStepRunnable implements Runnable {
    final IpSettingPage owner;

    FirstStepRunnable(IpSettingPage page) {
        this.owner = page;
    }

    @Override
    public void run() {
        owner.firstStep();
    }
}
