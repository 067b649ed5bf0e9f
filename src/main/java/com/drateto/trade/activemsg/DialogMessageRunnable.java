package com.drateto.trade.activemsg;

/**
 * Posted right after the icon is created, to fill in its first counts; it needs floatingIcon to be
 * set.
 */
class DialogMessageRunnable implements Runnable{

    final ActiveMessageManager owner;
    final String arg1;
    final String arg2;
    final String arg3;
    final String arg4;

    DialogMessageRunnable(ActiveMessageManager owner, String arg1, String arg2, String arg3, String arg4) {
        this.owner = owner;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
    }

    @Override
    public void run() {
        ActiveMessageManager.floatingIcon.updateCounts(arg1, arg2, arg3, arg4);
    }
}
