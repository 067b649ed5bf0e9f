/*
 * Writes the fragment's current page number into the page text after PrevPageClickListener7 has
 * decremented it.
 */
package com.drateto.function;

class PrevPageTextUpdater implements Runnable {

    final PrevPageClickListener7 clickListener;

    PrevPageTextUpdater(PrevPageClickListener7 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        clickListener.owner.pageCurrentText.setText(clickListener.owner.currentPage + "");

    }

}
