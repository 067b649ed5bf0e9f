/*
 * Calls notifyDataSetChanged on its adapter; setSelected posts it with runOnUiThread so the
 * refresh runs on the UI thread.
 */
package com.drateto.function;

class NotifyRunnable implements Runnable {
  final FinanceListAdapter2 adapter;

  NotifyRunnable(FinanceListAdapter2 listAdapter) {
    this.adapter = listAdapter;
  }

  public void run() {
    this.adapter.notifyDataSetChanged();
  }
}
