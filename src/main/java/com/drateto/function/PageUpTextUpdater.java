/*
 * Runnable posted by PageUpClickListener4; it writes the already decremented currentPage into the
 * page number text.
 */
package com.drateto.function;

class PageUpTextUpdater implements Runnable {
    final PageUpClickListener4 clickListener;

    PageUpTextUpdater(PageUpClickListener4 owner) {
        clickListener = owner;
    }

    public void run() {
        clickListener.owner.pageNumberText.setText(clickListener.owner.currentPage + "");
    }
}
