/*
 * Makes the page-down button focusable and focuses it when focus moves right while on the first
 * page.
 */
package com.drateto.function;

class PageDownFocusRunnable implements Runnable {

    final PageButtonFocusCallback callback;
    
    PageDownFocusRunnable(PageButtonFocusCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void run() {
        callback.fragment.pageDownButton.setFocusable(true);
        callback.fragment.pageDownButton.requestFocus();
    }
}
