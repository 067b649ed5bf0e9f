package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

/**
 * Opens the order-type menu; the items shown depend on the page's orderMode.
 */
class PriceButtonClickListener implements View.OnClickListener {
   String[] options;
   final FoStopOrderPage owner;

   PriceButtonClickListener(FoStopOrderPage owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      // Any orderMode other than 0 to 3 leaves options null when the dialog is built.
      this.options = null;
      if(this.owner.orderMode == 0) {
         this.options = this.owner.modeZeroPriceMenu;
      } else if(this.owner.orderMode == 1) {
         this.options = this.owner.modeOnePriceMenu;
      } else if(this.owner.orderMode == 2) {
         this.options = this.owner.modeThreePriceMenu;
      } else if(this.owner.orderMode == 3) {
         this.options = this.owner.modeFourPriceMenu;
      }

      // The item listener reads options from this object, so it must be set before the dialog is
      // shown.
      this.owner.alertDialog = DialogUtils.createMenuDialogFromItems(this.owner.activity, this.options, this.owner.accInfo.getMessage("MSG_FUNC"), false, new OrderTypeItemClickListener3(this));
      this.owner.alertDialog.show();
   }
}
