/*
 * Three-item dialog handler: 0 opens the owner's delete dialog with the flag false, 1 the
 * price-alter view and 2 the change-price dialog, passing the row items each time. Other indexes
 * do nothing.
 */
package com.drateto.trade.view;

import android.content.DialogInterface;

class ThreeOptionDialogListener implements DialogInterface.OnClickListener{

    private final String[] items;
    private final AccountWebFragment owner;

    ThreeOptionDialogListener(AccountWebFragment owner, String[]items){
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            owner.showDeleteDialog(items, false);
        }else if (which == 1){
            owner.showPriceAlter(items);
        }else if(which == 2){
            owner.showChangePriceDialog(items);
        }
    }
    
}
