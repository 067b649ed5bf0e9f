/*
 * Handles the confirm button of the risk-agreement screen. It stores the IsReadTradeRiskAgreement
 * flag through the registry's host callbacks, then shows the CHARGE event screen in content_frame.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.trade.TradeRegistry;

class AgreeClickListener2 implements View.OnClickListener {
    final TradeRiskAgreementFragment fragment;

    AgreeClickListener2(TradeRiskAgreementFragment tradeRiskAgreementFragment) {
        this.fragment = tradeRiskAgreementFragment;
    }

    @Override
    public void onClick(View view) {
        byte[] flag = new byte[] { '1' };
        TradeRegistry.hostCallbacks.setCustomPreferences(fragment.activity, "IsReadTradeRiskAgreement", flag);

        Bundle bundle = new Bundle();
        bundle.putBoolean("Back", false);
        // This runs only after the flag is saved, so the preference is written before the view
        // changes.
        EventNavigator.show(fragment.getActivity(), this.fragment.getActivity().getSupportFragmentManager(), EnumSet.EventType.CHARGE, bundle, ViewIds.content_frame);
    }

}
