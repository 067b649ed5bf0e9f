/*
 * Opens the landscape funds-flow event by handing the host a bundle that names the EventManager
 * function type, the IndexFundsFlowLandscape event and a nested Config bundle.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

class FundsFlowClickListener implements View.OnClickListener {
    final RotatableQuoteFragment fragment;

    FundsFlowClickListener(RotatableQuoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("FunctionType", "EventManager");
        Bundle config = new Bundle();
        config.putString("MarketType", this.fragment.marketType);
        // Market type 01ZZ takes the POW_FUNDS_FLOW title, and any other type takes
        // OTC_FUNDS_FLOW.
        config.putString("FunctionName", this.fragment.marketType.equals("01ZZ") ? this.fragment.props.getProperty("POW_FUNDS_FLOW") : this.fragment.props.getProperty("OTC_FUNDS_FLOW"));
        bundle.putString("FunctionEvent", "IndexFundsFlowLandscape");
        bundle.putBundle("Config", config);
        // Both bundles are built fresh on every click.
        this.fragment.host.restoreState(bundle);
    }
}
