/*
 * Opens the price-type menu, titled with the MSG_FUNC message, and sends each pick to
 * ItemSelectListener4. The dialog is kept in alertDialog so that handler can dismiss it.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class ListDialogClickListener implements View.OnClickListener {
    final OptionOrderFragment5 owner;
    ListDialogClickListener(OptionOrderFragment5 owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        String[] items;
        // Labels are chosen in order: multi-leg gets limitMarketNames, then the N-price flag gives
        // priceTypeNames, then autoPriceFlag "Y" gives limitOnlyNames, and otherwise
        // limitMarketNames.
        if (owner.multiLeg) {
            items = owner.limitMarketNames;
        } else if (owner.tpParameters.isNPriceFlag()) {
            items = owner.priceTypeNames;
        } else if (owner.autoPriceFlag.equals("Y")) {
            items = owner.limitOnlyNames;
        } else {
            items = owner.limitMarketNames;
        }
        owner.alertDialog = DialogUtils.createMenuDialogFromItems(owner.activity, items, owner.accInfo.getMessage("MSG_FUNC"), false, new ItemSelectListener4(this, items));
        owner.alertDialog.show();
    }
}
