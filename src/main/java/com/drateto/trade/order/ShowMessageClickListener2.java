/*
 * On click, shows the fragment's error message box with the order context text read from the
 * string resources.
 */
package com.drateto.trade.order;

import com.drateto.trade.TradeStrings;

class ShowMessageClickListener2 implements android.view.View.OnClickListener {
    final OptionOrderFragment4 owner;

    ShowMessageClickListener2(final OptionOrderFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final android.view.View view) {
        owner.showErrorMessage(owner.activity.getResources().getString(
                TradeStrings.orcn_message_context));
    }
}
