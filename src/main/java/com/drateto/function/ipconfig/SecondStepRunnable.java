/*
 * Runnable whose run simply calls secondStep on the page given at construction.
 */
package com.drateto.function.ipconfig;

class SecondStepRunnable implements Runnable {
    final IpSettingPage owner;

    SecondStepRunnable(IpSettingPage page) {
        this.owner = page;
    }

    @Override
    public void run() {
        owner.secondStep();
    }
}
