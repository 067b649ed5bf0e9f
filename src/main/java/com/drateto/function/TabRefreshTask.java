/*
 * Runnable posted on a tab change that resets the page's scroll position to 0 and scrolls there.
 */
package com.drateto.function;

class TabRefreshTask implements Runnable {

    final TabClickListener4 owner;

    TabRefreshTask(TabClickListener4 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.page.scrollPosition = 0;
        owner.page.scrollView.postScrollTo(owner.page.scrollPosition);
    }
}
