/*
 * Opens the finance list for a tapped international market by handing the host a bundle that names
 * the EventManager function and the FinanceListManager event. codes and names are parallel arrays
 * indexed by list position.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class FinanceListItemClickListener implements AdapterView.OnItemClickListener {
    final InternationalFragment fragment;

    FinanceListItemClickListener(InternationalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putString("FunctionType", "EventManager");
        Bundle cfg = new Bundle();
        cfg.putString("MarketType", fragment.codes[position]);
        cfg.putString("FunctionName", fragment.names[position]);
        cfg.putBoolean("Internation", true);
        // Only code 0502 gets the extra Global flag; for other codes the flag is left absent.
        if (fragment.codes[position].equals("0502")) {
            cfg.putBoolean("Global", true);
        }
        bundle.putString("FunctionEvent", "FinanceListManager");
        bundle.putBundle("Config", cfg);
        fragment.host.restoreState(bundle);
    }
}
