/*
 * Opens the finance list for a tapped market row. The row's code and name come from the fragment's
 * codes and names arrays, and together with isHKQuote they are packed into an
 * EventManager/FinanceListManager bundle that is passed to host.restoreState.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class HkItemClickListener implements AdapterView.OnItemClickListener {

    final BaseTypeQuoteFragment2 owner;

    HkItemClickListener(BaseTypeQuoteFragment2 fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putString("FunctionType", "EventManager");

        Bundle args = new Bundle();
        args.putString("MarketType", owner.codes[position]);
        args.putString("FunctionName", owner.names[position]);
        args.putBoolean("isHKQuote", true);

        bundle.putString("FunctionEvent", "FinanceListManager");

        bundle.putBundle("Config", args);

        owner.host.restoreState(bundle);
    }
}
