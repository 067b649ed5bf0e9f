/*
 * Runnable posted by PageDownClickListener4; it shows the already incremented currentPage in the
 * page number text.
 */
package com.drateto.function;

class PageDownTextUpdater implements Runnable {
    final PageDownClickListener4 clickListener;

    PageDownTextUpdater(PageDownClickListener4 owner) {
        clickListener = owner;
    }

    public void run() {
        clickListener.owner.pageNumberText.setText(clickListener.owner.currentPage + "");
    }
}
