/*
 * Keeps the second buy/sell radio pair on a FoStopOrderPage in step with the group's checked id:
 * it checks the matching button, or unchecks both when the selection is cleared (id -1), and then
 * has the page refresh its stop labels.
 */
package com.drateto.trade.order;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

class BuySellRadioListener22 implements RadioGroup.OnCheckedChangeListener {
   final FoStopOrderPage owner;

   BuySellRadioListener22(FoStopOrderPage owner) {
      this.owner = owner;
   }

   @Override
   public void onCheckedChanged(RadioGroup group, int checkedId) {
      if(checkedId == TradeViewIds.f_rb_buy2) {
         ((RadioButton)this.owner.contentView.findViewById(TradeViewIds.f_rb_buy2)).setChecked(true);
      } else if(checkedId == TradeViewIds.f_rb_sell2) {
         ((RadioButton)this.owner.contentView.findViewById(TradeViewIds.f_rb_sell2)).setChecked(true);
      } else if(checkedId == -1) {
         ((RadioButton)this.owner.contentView.findViewById(TradeViewIds.f_rb_buy2)).setChecked(false);
         ((RadioButton)this.owner.contentView.findViewById(TradeViewIds.f_rb_sell2)).setChecked(false);
      }

      // Runs for every id, including one that no branch matches, so the labels always follow the
      // current state of the pair.
      this.owner.updateStopLabels();
   }
}
