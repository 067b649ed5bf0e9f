/*
 * Carries four values to the floating icon, applied on the UI thread right after the icon is first
 * created.
 */
package com.drateto.trade.activemsg;

class DialogMessageRunnable implements Runnable{

    final ActiveMessageManager owner;
    final String orderCount;
    final String orderHasActive;
    final String dealCount;
    final String dealHasActive;

    DialogMessageRunnable(ActiveMessageManager owner, String orderCount, String orderHasActive, String dealCount, String dealHasActive) {
        this.owner = owner;
        this.orderCount = orderCount;
        this.orderHasActive = orderHasActive;
        this.dealCount = dealCount;
        this.dealHasActive = dealHasActive;
    }

    @Override
    public void run() {
        // The static field is read when this runs, not when it is built, so the icon must be
        // assigned by then.
        ActiveMessageManager.floatingIcon.updateCounts(orderCount, orderHasActive, dealCount, dealHasActive);
    }
}
