/*
 * Opens the full-screen version when the preview footer is tapped. It first calls
 * onActivityResult(1002, 0, null) on the fragment two levels up. It then passes host.restoreState
 * a bundle that names the event and type, with a Config bundle carrying the stock id, the stock
 * item, fun_id and the isSeeMore, NewStockDetail and back flags.
 */
package com.drateto.function.profitloss;

import android.os.Bundle;
import android.view.View;

class SeeMoreClickListener implements View.OnClickListener {
    final InstitutionalFragment fragment;

    SeeMoreClickListener(InstitutionalFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override  // android.view.View$OnClickListener
    public void onClick(View view) {
        fragment.getParentFragment().getParentFragment().onActivityResult(1002, 0, null);
        Bundle bundle = new Bundle();
        bundle.putString("FunctionEvent", "NewStockDetail_NativeSpCorp");
        bundle.putString("FunctionType", "EventManager");
        Bundle config = new Bundle();
        config.putString("stkID", fragment.stkId);
        config.putParcelable("stkItem", fragment.stockItem);
        config.putBoolean("isSeeMore", true);
        config.putBoolean("NewStockDetail", false);
        config.putBoolean("back", true);
        config.putString("fun_id", fragment.funId);
        bundle.putBundle("Config", config);
        fragment.host.restoreState(bundle);
    }
}
