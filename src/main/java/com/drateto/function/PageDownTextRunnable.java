/*
 * Posted to the UI thread by a page-down click after the increment, it shows the new page number
 * in the page label.
 */
package com.drateto.function;

class PageDownTextRunnable implements Runnable {

    final PageDownClickListener6 clickListener;
    
    PageDownTextRunnable(PageDownClickListener6 clickListener) {
        this.clickListener = clickListener;
    }
    
    @Override
    public void run() {
        clickListener.fragment.pageCountTextView.setText("" + clickListener.fragment.currentPage);
    }
}
