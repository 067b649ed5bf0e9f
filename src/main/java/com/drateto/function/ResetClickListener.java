/*
 * Restores the default function order. It refills orderList from defaultOrder and redraws the
 * list. It then removes the saved order, so the next load also falls back to the defaults.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.finance.sqlite.util.EncryptedPreferences;

import java.util.Collections;

class ResetClickListener implements View.OnClickListener {

    final StockDetailSettingFragment owner;
    
    ResetClickListener(StockDetailSettingFragment owner) {
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {
        owner.orderList.clear();
        Collections.addAll(owner.orderList, owner.defaultOrder);
        owner.orderAdapter.notifyDataSetChanged();
        EncryptedPreferences pref = new EncryptedPreferences(owner.activity);
        pref.openDefault();
        pref.remove("StockDetailOrder");
    }

}
