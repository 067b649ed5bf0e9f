/*
 * Writes the option picked from a list into the second price button of the FoStopOrderPage that
 * owns the PriceButton2ClickListener, then closes the page's dialog.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;

import com.drateto.trade.TradeViewIds;

class Price2OptionItemClickListener implements AdapterView.OnItemClickListener {
   /**
    * Must hold the same entries in the same order as the list shown, because the clicked position
    * indexes it directly.
    */
   final String[] options;
   final PriceButton2ClickListener owner;

   Price2OptionItemClickListener(PriceButton2ClickListener owner, String[] options) {
      this.owner = owner;
      this.options = options;
   }

   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {
      FoStopOrderPage.access$5000(this.owner.owner, (Button)this.owner.owner.contentView.findViewById(TradeViewIds.btn_price2), this.options[position]);
      this.owner.owner.alertDialog.dismiss();
   }
}
