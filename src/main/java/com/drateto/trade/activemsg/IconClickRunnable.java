/*
 * On each icon click, asks the manager's web view to update its filter with "1" and "execJS".
 */
package com.drateto.trade.activemsg;

class IconClickRunnable implements Runnable{

    final IconClickListener listener;

    IconClickRunnable(IconClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.owner.webView.updateFilter(null, "1", "execJS");
    }
}
