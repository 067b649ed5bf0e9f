package com.drateto.trade.order;

import android.graphics.Color;
import android.widget.RadioButton;

import com.drateto.trade.TradeViewIds;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.OnColumnClickListener;

/**
 * Fills the price from a click on a quote column; onRightClick mirrors onLeftClick with buy and
 * sell swapped.
 */
class BestFiveClickListener implements OnColumnClickListener {
   final StockOrderFragment page;

   BestFiveClickListener(StockOrderFragment page) {
      this.page = page;
   }

   @Override
   public void onLeftClick(STKItem item, int index, String price) {
      // Null, empty and "--" prices are ignored. Since && binds tighter than ||, this proceeds
      // when noProduct, or when the after-hours button exists and is unchecked.
      if (price != null && !price.equals("") && !price.equals("--") && (this.page.noProduct || this.page.rootView.findViewById(TradeViewIds.RB_After) != null && !((RadioButton)this.page.rootView.findViewById(TradeViewIds.RB_After)).isChecked())) {
         // Side changes only when orderSetupEnabled and function 2 are on: mode 2 picks buy, mode 3
         // picks sell, any other mode keeps the side.
         if (this.page.orderSetupEnabled && this.page.orderSetup.hasFlag(2)) {
            if (this.page.orderSetup.getSessionType() == 2) {
               ((RadioButton)this.page.rootView.findViewById(TradeViewIds.s_rb_buy)).setChecked(true);
               this.page.rootView.setBackgroundColor(this.page.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
            } else if (this.page.orderSetup.getSessionType() == 3) {
               ((RadioButton)this.page.rootView.findViewById(TradeViewIds.s_rb_sell)).setChecked(true);
               this.page.rootView.setBackgroundColor(this.page.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
            }
         }

         // The price is tagged M1 and drawn white, the same marks a valid typed price gets.
         this.page.priceInput.setText(price);
         this.page.priceInput.setTag("M1");
         this.page.priceInput.setTextColor(Color.WHITE);
         // When after-hours is checked but not allowed, the normal session is selected instead.
         if (!this.page.isEmergingMode() && this.page.rootView.findViewById(TradeViewIds.RB_After) != null && ((RadioButton)this.page.rootView.findViewById(TradeViewIds.RB_After)).isChecked()) {
            ((RadioButton)this.page.rootView.findViewById(TradeViewIds.RB_Normal)).setChecked(true);
         }
      }

   }

   @Override
   public void onRightClick(STKItem item, int index, String price) {
      // Same checks as onLeftClick.
      if (price != null && !price.equals("") && !price.equals("--") && (this.page.noProduct || this.page.rootView.findViewById(TradeViewIds.RB_After) != null && !((RadioButton)this.page.rootView.findViewById(TradeViewIds.RB_After)).isChecked())) {
         if (this.page.orderSetupEnabled && this.page.orderSetup.hasFlag(2)) {
            // Mode 2 picks sell and mode 3 picks buy, the reverse of onLeftClick.
            if (this.page.orderSetup.getSessionType() == 2) {
               ((RadioButton)this.page.rootView.findViewById(TradeViewIds.s_rb_sell)).setChecked(true);
               this.page.rootView.setBackgroundColor(this.page.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
            } else if (this.page.orderSetup.getSessionType() == 3) {
               ((RadioButton)this.page.rootView.findViewById(TradeViewIds.s_rb_buy)).setChecked(true);
               this.page.rootView.setBackgroundColor(this.page.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
            }
         }

         this.page.priceInput.setText(price);
         this.page.priceInput.setTag("M1");
         this.page.priceInput.setTextColor(Color.WHITE);
         if (!this.page.isEmergingMode() && this.page.rootView.findViewById(TradeViewIds.RB_After) != null && ((RadioButton)this.page.rootView.findViewById(TradeViewIds.RB_After)).isChecked()) {
            ((RadioButton)this.page.rootView.findViewById(TradeViewIds.RB_Normal)).setChecked(true);
         }
      }

   }
}
