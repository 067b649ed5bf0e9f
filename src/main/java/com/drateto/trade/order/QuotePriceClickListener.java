package com.drateto.trade.order;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drateto.trade.TradeViewIds;

/**
 * Copies the tapped text into ET_Price, with no orderMode or priceMode check.
 */
class QuotePriceClickListener implements View.OnClickListener {
   final FoStopOrderPage owner;

   QuotePriceClickListener(FoStopOrderPage owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      String text = ((TextView)view).getText().toString();
      // Empty text and the "--" placeholder are ignored.
      if(!text.equals("") && !text.equals("--")) {
         ((EditText)this.owner.contentView.findViewById(TradeViewIds.ET_Price)).setText(text);
         // Tag "M1" marks the field as a user-entered value.
         this.owner.contentView.findViewById(TradeViewIds.ET_Price).setTag("M1");
      }

   }
}
