package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

/**
 * Opens the menu that picks the base for the moving stop price.
 */
class MovePriceClickListener implements View.OnClickListener {
   final FoStopOrderPage owner;

   MovePriceClickListener(FoStopOrderPage owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      // The item listener indexes modeTwoPriceMenu by position, so the array must not change while
      // the dialog is open.
      this.owner.alertDialog = DialogUtils.createMenuDialogFromItems(this.owner.activity, this.owner.modeTwoPriceMenu, this.owner.accInfo.getMessage("MSG_FUNC"), false, new PriceTypeItemClickListener(this));
      this.owner.alertDialog.show();
   }
}
