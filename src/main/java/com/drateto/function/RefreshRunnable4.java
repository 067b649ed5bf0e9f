package com.drateto.function;

class RefreshRunnable4 implements Runnable {

    final SystemSettingCustomFragment2 page;

    RefreshRunnable4(SystemSettingCustomFragment2 page) {
        this.page = page;
    }

    /**
     * Reapplies the page's current scrollPosition to the scroll view without changing it.
     */
    @Override
    public void run() {
        page.scrollView.postScrollTo(page.scrollPosition);
    }
}
