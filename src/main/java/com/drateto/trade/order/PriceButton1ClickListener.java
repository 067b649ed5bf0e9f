package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

/**
 * Opens the option menu for the first price button, whatever the orderMode.
 */
class PriceButton1ClickListener implements View.OnClickListener {
   final FoStopOrderPage owner;

   PriceButton1ClickListener(FoStopOrderPage owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      String[] options = this.owner.modeFourPriceMenu;
      // No title, and the same array is handed to the item listener.
      this.owner.alertDialog = DialogUtils.createMenuDialogFromItems(this.owner.activity, options, (String)null, false, new Price1OptionItemClickListener(this, options));
      this.owner.alertDialog.show();
   }
}
