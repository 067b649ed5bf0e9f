/*
 * Tells the menu fragment's tab adapter that its data changed, and runs on the UI thread so the
 * list redraws there.
 */
package com.drateto.function;

class MenuRefreshRunnable implements Runnable{
    final MenuMessageCallback2 owner;

    MenuRefreshRunnable(MenuMessageCallback2 menuMessageCallback2) {
        this.owner = menuMessageCallback2;
    }

    @Override
    public void run()
    {
        this.owner.owner.tabAdapter.notifyDataSetChanged();
    }
}
