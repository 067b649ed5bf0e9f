package com.drateto.trade.order;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

/**
 * Second buy/sell group. It sets the page colour but leaves the window side and order side
 * unchanged.
 */
class BuySell1ChangeListener implements RadioGroup.OnCheckedChangeListener {
   final FoStopOrderPage owner;

   BuySell1ChangeListener(FoStopOrderPage owner) {
      this.owner = owner;
   }

   @Override
   public void onCheckedChanged(RadioGroup group, int checkedId) {
      if(checkedId == TradeViewIds.f_rb_buy1) {
         ((RadioButton)this.owner.contentView.findViewById(TradeViewIds.f_rb_buy1)).setChecked(true);
         this.owner.contentView.setBackgroundColor(this.owner.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
      } else if(checkedId == TradeViewIds.f_rb_sell1) {
         ((RadioButton)this.owner.contentView.findViewById(TradeViewIds.f_rb_sell1)).setChecked(true);
         this.owner.contentView.setBackgroundColor(this.owner.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
      } else if(checkedId == -1) {
         ((RadioButton)this.owner.contentView.findViewById(TradeViewIds.f_rb_buy1)).setChecked(false);
         ((RadioButton)this.owner.contentView.findViewById(TradeViewIds.f_rb_sell1)).setChecked(false);
         this.owner.contentView.setBackgroundColor(this.owner.getResources().getColor(AbstractOrderFragment.noneBackgroundColor));
      }

      // Labels refresh on every change, including unknown ids.
      this.owner.updateStopLabels();
   }
}
