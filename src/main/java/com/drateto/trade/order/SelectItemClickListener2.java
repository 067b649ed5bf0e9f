/*
 * Shows the price-type menu, choosing its item list from the fragment's state, and hands taps on
 * it to ItemSelectListener3.
 */
package com.drateto.trade.order;

import com.drateto.widget.text.DialogUtils;

/** Click listener for price type selection button; shows price type dialog */
class SelectItemClickListener2 implements android.view.View.OnClickListener {
    final OptionOrderFragment4 owner;

    SelectItemClickListener2(final OptionOrderFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final android.view.View view) {
        String[] array;
        // The checks run in order: spread orders get priceTypesLimitMarket, then the N-price flag
        // gives priceTypesAll, then marketFlag "Y" gives priceTypesLimitOnly, and everything else
        // gets priceTypesLimitMarket.
        if (owner.isSpread) {
            array = owner.priceTypesLimitMarket;
        } else if (owner.tpParameters.isNPriceFlag()) {
            array = owner.priceTypesAll;
        } else if (owner.marketFlag.equals("Y")) {
            array = owner.priceTypesLimitOnly;
        } else {
            array = owner.priceTypesLimitMarket;
        }
        // The dialog is stored on the fragment so that ItemSelectListener3 can dismiss it after a
        // pick.
        owner.alertDialog = DialogUtils.createMenuDialogFromItems(owner.activity,
                array, owner.accInfo.getText("MSG_FUNC"), false,
                new ItemSelectListener3(this, array));
        owner.alertDialog.show();
    }
}
