/*
 * Makes the page-down button focusable and focuses it when focus moves down from any page but the
 * last.
 */
package com.drateto.function;

class PageDownRestoreFocusRunnable implements Runnable {

    final PageButtonFocusCallback callback;
    
    PageDownRestoreFocusRunnable(PageButtonFocusCallback callback) {
        this.callback = callback;
    }
    
    @Override
    public void run() {
        callback.fragment.pageDownButton.setFocusable(true);
        callback.fragment.pageDownButton.requestFocus();
    }
}
