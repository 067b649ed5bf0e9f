package com.drateto.trade.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

/**
 * Shows or hides the five second-leg sections for the same/different choice.
 */
class OrderTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
   final FoStopOrderPage owner;

   OrderTypeChangeListener(FoStopOrderPage owner) {
      this.owner = owner;
   }

   @Override
   public void onCheckedChanged(RadioGroup group, int checkedId) {
      LinearLayout layoutBs2 = (LinearLayout)this.owner.contentView.findViewById(TradeViewIds.layout_bs2);
      LinearLayout layoutOtrade2 = (LinearLayout)this.owner.contentView.findViewById(TradeViewIds.layout_otrade2);
      LinearLayout layoutOrcn2 = (LinearLayout)this.owner.contentView.findViewById(TradeViewIds.layout_orcn2);
      LinearLayout layoutVol2 = (LinearLayout)this.owner.contentView.findViewById(TradeViewIds.layout_vol2);
      LinearLayout layoutPrice2 = (LinearLayout)this.owner.contentView.findViewById(TradeViewIds.layout_price2);
      // GONE sections take no space.
      if(checkedId == TradeViewIds.rb_same) {
         layoutBs2.setVisibility(View.GONE);
         layoutOtrade2.setVisibility(View.GONE);
         layoutOrcn2.setVisibility(View.GONE);
         layoutVol2.setVisibility(View.GONE);
         layoutPrice2.setVisibility(View.GONE);
      } else if(checkedId == TradeViewIds.rb_diff) {
         layoutBs2.setVisibility(View.VISIBLE);
         layoutOtrade2.setVisibility(View.VISIBLE);
         layoutOrcn2.setVisibility(View.VISIBLE);
         layoutVol2.setVisibility(View.VISIBLE);
         layoutPrice2.setVisibility(View.VISIBLE);
      }

      // Labels refresh after visibility is set, and also for any other id, which leaves visibility
      // as it was.
      this.owner.updateStopLabels();
   }
}
