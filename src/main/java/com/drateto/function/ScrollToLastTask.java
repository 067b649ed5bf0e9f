/*
 * Runnable posted by LeftMainCallback.moveUp. It moves focus from the back item to the list,
 * selects the last row and redraws the rows so the highlight follows.
 */
package com.drateto.function;

class ScrollToLastTask implements Runnable {

    private final LeftMainCallback leftMenu;

    ScrollToLastTask(LeftMainCallback leftMainCallback) {
        this.leftMenu = leftMainCallback;
    }

    @Override
    public void run() {
        leftMenu.fragment.listView.setFocusable(true);
        leftMenu.fragment.listView.requestFocus();
        leftMenu.fragment.listView.setSelection(leftMenu.fragment.themeAdapter.getCount() - 1);
        leftMenu.fragment.themeAdapter.notifyDataSetChanged();
    }
}
