package com.drateto.function;

import android.os.Bundle;
import android.view.View;

/**
 * Opens the column setting screen of the transaction detail for the fragment's stock.
 */
class ColumnSettingClickListener implements View.OnClickListener {
    final TransactionDetailFragment3 fragment;

    ColumnSettingClickListener(TransactionDetailFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("FunctionType", "EventManager");
        bundle.putString("FunctionEvent", "ClassicTransactionDetailColumnSetting");
        Bundle config = new Bundle();
        config.putParcelable("stkItem", fragment.stkItem);
        bundle.putBundle("Config", config);
        fragment.host.restoreState(bundle);
    }
}
