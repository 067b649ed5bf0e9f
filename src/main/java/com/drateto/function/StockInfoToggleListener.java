/*
 * On click, flips the host's stock info open flag and persists it as Stockinfo_open in
 * EncryptedPreferences. It then calls setSectionHeight with settingName and the clicked view's
 * tag, relabels the view and notifies the parent with request 1003.
 */
package com.drateto.function;

import android.view.View;
import android.widget.TextView;

import com.drateto.finance.sqlite.util.EncryptedPreferences;

class StockInfoToggleListener implements View.OnClickListener {
    final StockDetailFragment host;
    final String settingName;

    StockInfoToggleListener(StockDetailFragment fragment, String settingName) {
        this.host = fragment;
        this.settingName = settingName;
    }

    @Override
    public void onClick(View view) {

        host.stockInfoOpen = !host.stockInfoOpen;

        // The view's tag must hold an Integer, or this unboxing cast throws.
        int i = (Integer) view.getTag();

        EncryptedPreferences preferences = new EncryptedPreferences(host.activity);

        preferences.openDefault();

        preferences.putBoolean("Stockinfo_open", host.stockInfoOpen);

        host.setSectionHeight(settingName,i);

        // The pending update is true only when this click opened the section, so closing clears
        // it.
        host.pendingStockInfoUpdate = host.stockInfoOpen;

        host.setExpandLabel((TextView) view, host.stockInfoOpen);
        host.getParentFragment().onActivityResult(1003, 0, null);
    }
}
