/*
 * Writes the fragment's current page number into the page text after NextPageClickListener7 has
 * incremented it.
 */
package com.drateto.function;

class NextPageTextUpdater implements Runnable {

    final NextPageClickListener7 clickListener;

    NextPageTextUpdater(NextPageClickListener7 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.owner.pageCurrentText.setText(clickListener.owner.currentPage + "");

    }

}
