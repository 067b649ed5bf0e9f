/*
 * Posted to the UI thread by StockListLoadCallback2 when the group's code list comes back null; it
 * gives focus to the owning fragment's delete button.
 */
package com.drateto.function;

class FocusNextRunnable implements Runnable
{
    final StockListLoadCallback2 owner;
    FocusNextRunnable(StockListLoadCallback2 callback)
    {
        this.owner = callback;
    }

    @Override
    public void run()
    {
        this.owner.owner.deleteButton.setFocusable(true);
        this.owner.owner.deleteButton.requestFocus();
    }
}
