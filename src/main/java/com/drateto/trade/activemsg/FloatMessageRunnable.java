/*
 * Carries four values to a floating icon that already exists, applied on the UI thread by
 * showFloatingMessage.
 */
package com.drateto.trade.activemsg;

class FloatMessageRunnable implements Runnable{

    final ActiveMessageManager owner;
    final String orderCount;
    final String orderHasActive;
    final String dealCount;
    final String dealHasActive;

    FloatMessageRunnable(ActiveMessageManager owner, String orderCount, String orderHasActive, String dealCount, String dealHasActive) {
        this.owner = owner;
        this.orderCount = orderCount;
        this.orderHasActive = orderHasActive;
        this.dealCount = dealCount;
        this.dealHasActive = dealHasActive;
    }

    @Override
    public void run() {
        // Passes the values on in constructor order; the static icon is read when this runs.
        ActiveMessageManager.floatingIcon.updateCounts(orderCount, orderHasActive, dealCount, dealHasActive);
    }
}
