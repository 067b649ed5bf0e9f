/*
 * Re-enables the order panel's confirm button when it is disabled. Running it again has no further
 * effect.
 */
package com.drateto.trade.order;

class EnableButtonTask implements Runnable
{
    final OrderFragment2 panel;

    EnableButtonTask(OrderFragment2 panel) {
        this.panel = panel;
    }

    public void run() {
        if (!this.panel.confirmButton.isEnabled()) {
            this.panel.confirmButton.setEnabled(true);
        }

    }
}
