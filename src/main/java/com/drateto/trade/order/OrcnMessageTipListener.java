/*
 * Click handler with the same effect as OrcnMessageClickListener4: every click shows the
 * orcn_message_context string through showErrorMessage on the owning fragment.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.trade.TradeStrings;

class OrcnMessageTipListener implements View.OnClickListener {
    final StopOrderFragment owner;

    OrcnMessageTipListener(StopOrderFragment fragment) {
        this.owner = fragment;
    }

    public void onClick(View view) {
        // The message is resolved from resources at click time, so it follows the resource
        // configuration in effect at that moment.
        this.owner.showErrorMessage(this.owner.activity.getResources().getString(TradeStrings.orcn_message_context));
    }
}
