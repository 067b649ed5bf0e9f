/*
 * Applies the price type picked from a PriceButtonClickListener's list to its FoStopOrderPage.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class OrderTypeItemClickListener3 implements AdapterView.OnItemClickListener {
   final PriceButtonClickListener owner;

   OrderTypeItemClickListener3(PriceButtonClickListener owner) {
      this.owner = owner;
   }

   @Override
   public void onItemClick(AdapterView parent, View view, int position, long id) {
      // The tapped option's text is mapped to a mode index by priceTypeIndex; access$6100 runs
      // only when that index differs from the current priceMode, and the dialog closes either way.
      int selectedMode = this.owner.owner.priceTypeIndex(this.owner.options[position]);
      if(this.owner.owner.priceMode != selectedMode) {
         FoStopOrderPage.access$6100(this.owner.owner, selectedMode);
      }

      this.owner.owner.alertDialog.dismiss();
   }
}
