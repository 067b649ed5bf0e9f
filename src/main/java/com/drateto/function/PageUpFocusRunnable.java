/*
 * Makes the page-up button focusable and focuses it when focus moves right from any page after the
 * first.
 */
package com.drateto.function;

class PageUpFocusRunnable implements Runnable {

    final PageButtonFocusCallback callback;
    
    PageUpFocusRunnable(PageButtonFocusCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void run() {
        callback.fragment.pageUpButton.setFocusable(true);
        callback.fragment.pageUpButton.requestFocus();
    }
}
