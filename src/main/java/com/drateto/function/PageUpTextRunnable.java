/*
 * Writes the fragment's current page number, as text, into the page label on behalf of a
 * TvPageUpClickListener.
 */
package com.drateto.function;

class PageUpTextRunnable implements Runnable {
    final TvPageUpClickListener clickListener;
    
    PageUpTextRunnable(TvPageUpClickListener clickListener) {
        this.clickListener = clickListener;
    }
    
    @Override
    public void run() {
        clickListener.fragment.pageCountTextView.setText("" + clickListener.fragment.currentPage);
    }
}
