/*
 * Applies the side chosen in the main buy/sell radio pair to a FoStopOrderPage: it checks the
 * matching button, tints the page background and the price seek bar with that side's colour from
 * AbstractOrderFragment, and passes a side code to FoStopOrderPage.access$6600. Clearing the group
 * (id -1) unchecks both buttons and applies the neutral colour with an empty code, while any other
 * id changes nothing.
 */
package com.drateto.trade.order;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

class BuySellRadioListener4 implements RadioGroup.OnCheckedChangeListener {
   final FoStopOrderPage owner;

   BuySellRadioListener4(FoStopOrderPage owner) {
      this.owner = owner;
   }

   @Override
   public void onCheckedChanged(RadioGroup group, int checkedId) {
      if(checkedId == TradeViewIds.f_rb_buy) {
         ((RadioButton)this.owner.contentView.findViewById(TradeViewIds.f_rb_buy)).setChecked(true);
         this.owner.contentView.setBackgroundColor(this.owner.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
         // Bar style 1 goes with buy, 2 with sell and 0 with no side, each paired with the same
         // colour resource as the background.
         this.owner.priceSeekBar.setBarStyle(1, AbstractOrderFragment.buyBackgroundColor);
         FoStopOrderPage.access$6600(this.owner, "B");
      } else if(checkedId == TradeViewIds.f_rb_sell) {
         ((RadioButton)this.owner.contentView.findViewById(TradeViewIds.f_rb_sell)).setChecked(true);
         this.owner.contentView.setBackgroundColor(this.owner.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
         this.owner.priceSeekBar.setBarStyle(2, AbstractOrderFragment.sellBackgroundColor);
         FoStopOrderPage.access$6600(this.owner, "S");
      } else if(checkedId == -1) {
         ((RadioButton)this.owner.contentView.findViewById(TradeViewIds.f_rb_buy)).setChecked(false);
         ((RadioButton)this.owner.contentView.findViewById(TradeViewIds.f_rb_sell)).setChecked(false);
         this.owner.contentView.setBackgroundColor(this.owner.getResources().getColor(AbstractOrderFragment.noneBackgroundColor));
         this.owner.priceSeekBar.setBarStyle(0, AbstractOrderFragment.noneBackgroundColor);
         FoStopOrderPage.access$6600(this.owner, "");
      }

   }
}
