/*
 * Keeps the price field and the price bar of a FoStopOrderPage in step with the price seek bar.
 */
package com.drateto.trade.order;

import android.widget.EditText;
import android.widget.SeekBar;

import com.drateto.trade.TradeViewIds;

class PriceSeekBarListener7 implements SeekBar.OnSeekBarChangeListener {
   final FoStopOrderPage owner;

   PriceSeekBarListener7(FoStopOrderPage owner) {
      this.owner = owner;
   }

   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // Only user drags write a price into ET_Price; progress set from code arrives with fromUser
      // false and is ignored, so setProgressByPrice does not loop back into the text.
      if(fromUser) {
         this.owner.priceSeekBar.updatePriceText((EditText)this.owner.contentView.findViewById(TradeViewIds.ET_Price));
         this.owner.updatePriceBar();
      }

   }

   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {
      // On release the bar is positioned again from the text now in priceInput.
      this.owner.priceSeekBar.setProgressByPrice(this.owner.priceInput.getText().toString());
      this.owner.updatePriceBar();
   }
}
