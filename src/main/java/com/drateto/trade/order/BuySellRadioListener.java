/*
 * Restyles the order page when the buy/sell radio selection changes. Every change first drops
 * focus from the stock id field, clears the loaded, ETF-limit and price-lock flags and restores
 * both buttons' text colour; then the checked id picks the branch. A checked side paints the page
 * and seek bar in that side's colour (bar style 1 for buy, 2 for sell) and whitens its button, an
 * unchecked one falls back to the neutral style 0, and -1 clears both sides.
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

class BuySellRadioListener implements RadioGroup.OnCheckedChangeListener {
   final StockOrderFragment page;

   BuySellRadioListener(StockOrderFragment page) {
      this.page = page;
   }

   @Override
   public void onCheckedChanged(RadioGroup group, int checkedId) {
      // The stock id field can be null here, hence the check before clearing focus.
      if (this.page.stockIdInput != null) {
         this.page.stockIdInput.clearFocus();
      }

      // These flags are cleared on every change, so a new side always starts unloaded, without the
      // ETF limit and with the price unlocked.
      this.page.hasLoadedStock = false;
      this.page.isEtfLimitStock = false;
      this.page.priceLocked = false;
      ((RadioButton)this.page.rootView.findViewById(TradeViewIds.s_rb_sell)).setTextColor(-6050126);
      ((RadioButton)this.page.rootView.findViewById(TradeViewIds.s_rb_buy)).setTextColor(-6050126);
      if (checkedId == TradeViewIds.s_rb_buy) {
         // Re-checks the button itself: if the buy id arrives while the button is not checked, the
         // neutral style is used instead.
         if (((RadioButton)this.page.rootView.findViewById(TradeViewIds.s_rb_buy)).isChecked()) {
            this.page.rootView.setBackgroundColor(this.page.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
            if (this.page.priceSeekBar != null) {
               this.page.priceSeekBar.setBarStyle(1, AbstractOrderFragment.buyBackgroundColor);
            }

            ((RadioButton)this.page.rootView.findViewById(TradeViewIds.s_rb_buy)).setChecked(true);
            ((RadioButton)this.page.rootView.findViewById(TradeViewIds.s_rb_buy)).setTextColor(Color.WHITE);
         } else {
            if (this.page.priceSeekBar != null) {
               this.page.priceSeekBar.setBarStyle(0, AbstractOrderFragment.noneBackgroundColor);
            }

            this.page.rootView.setBackgroundColor(this.page.getResources().getColor(AbstractOrderFragment.noneBackgroundColor));
            ((RadioButton)this.page.rootView.findViewById(TradeViewIds.s_rb_buy)).setTextColor(-6050126);
         }

         // Both side branches refresh the first-sell state, reset only their own side, then call
         // onViewsReady().
         this.page.updateFirstSellOption();
         this.page.resetBuy(false);
         this.page.onViewsReady();
      } else if (checkedId == TradeViewIds.s_rb_sell) {
         if (((RadioButton)this.page.rootView.findViewById(TradeViewIds.s_rb_sell)).isChecked()) {
            this.page.rootView.setBackgroundColor(this.page.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
            if (this.page.priceSeekBar != null) {
               this.page.priceSeekBar.setBarStyle(2, AbstractOrderFragment.sellBackgroundColor);
            }

            ((RadioButton)this.page.rootView.findViewById(TradeViewIds.s_rb_sell)).setChecked(true);
            ((RadioButton)this.page.rootView.findViewById(TradeViewIds.s_rb_sell)).setTextColor(Color.WHITE);
         } else {
            if (this.page.priceSeekBar != null) {
               this.page.priceSeekBar.setBarStyle(0, AbstractOrderFragment.noneBackgroundColor);
            }

            this.page.rootView.setBackgroundColor(this.page.getResources().getColor(AbstractOrderFragment.noneBackgroundColor));
            ((RadioButton)this.page.rootView.findViewById(TradeViewIds.s_rb_sell)).setTextColor(-6050126);
         }

         this.page.updateFirstSellOption();
         this.page.resetSell(false);
         this.page.onViewsReady();
      } else if (checkedId == -1) {
         if (this.page.priceSeekBar != null) {
            this.page.priceSeekBar.setBarStyle(0, AbstractOrderFragment.noneBackgroundColor);
         }

         ((RadioButton)this.page.rootView.findViewById(TradeViewIds.s_rb_buy)).setChecked(false);
         ((RadioButton)this.page.rootView.findViewById(TradeViewIds.s_rb_sell)).setChecked(false);
         this.page.rootView.setBackgroundColor(this.page.getResources().getColor(AbstractOrderFragment.noneBackgroundColor));
         // With no side chosen both sides are reset and margin info hidden; onViewsReady() is not
         // called on this path.
         this.page.resetBuy(false);
         this.page.resetSell(false);
         this.page.showMarginInfo(false);
      }

      // updateFirstSellOption() runs after every branch, including unknown ids.
      this.page.updateFirstSellOption();
   }
}
