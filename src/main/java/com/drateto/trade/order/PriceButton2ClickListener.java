package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

/**
 * Opens the option menu for the second price button, whatever the orderMode.
 */
class PriceButton2ClickListener implements View.OnClickListener {
   final FoStopOrderPage owner;

   PriceButton2ClickListener(FoStopOrderPage owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      final String[] options = this.owner.modeFourPriceMenu;
      // No title, and the same array is handed to the item listener.
      this.owner.alertDialog = DialogUtils.createMenuDialogFromItems(this.owner.activity, options, (String)null, false, new Price2OptionItemClickListener(this, options));
      this.owner.alertDialog.show();
   }
}
