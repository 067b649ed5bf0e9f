/*
 * Each click flips the host's isListIcon flag, then posts a ViewToggleRunnable to the UI thread,
 * which swaps the icon and repeats the hide-tab calls.
 */
package com.drateto.function;

import android.view.View;

class ViewToggleClickListener implements View.OnClickListener {
    final AfterMarketSecuritiesStockFragment host;

    ViewToggleClickListener(AfterMarketSecuritiesStockFragment fragment) {
        this.host = fragment;
    }

    @Override
    public void onClick(View view) {
        AfterMarketSecuritiesStockFragment fragment = this.host;
        fragment.isListIcon = fragment.isListIcon ^ true;
        this.host.activity.runOnUiThread(new ViewToggleRunnable(this));
    }
}
