/*
 * Runnable posted by LeftMainCallback.moveLeft. It makes the left menu list focusable and gives it
 * focus again.
 */
package com.drateto.function;

class RequestFocusTask implements Runnable {

    private final LeftMainCallback leftMenu;

    RequestFocusTask(LeftMainCallback leftMainCallback) {
        this.leftMenu = leftMainCallback;
    }

    @Override
    public void run() {
        leftMenu.fragment.listView.setFocusable(true);
        leftMenu.fragment.listView.requestFocus();
    }
}
