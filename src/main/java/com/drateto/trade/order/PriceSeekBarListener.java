/*
 * Keeps the price text and the price seek bar in step: dragging writes the bar's price into the
 * price field and tags it "M1", and releasing the bar re-derives its position from the field's
 * text.
 */
package com.drateto.trade.order;

import android.widget.EditText;
import android.widget.SeekBar;

import com.drateto.trade.TradeViewIds;

class PriceSeekBarListener implements SeekBar.OnSeekBarChangeListener {
   final StockOrderFragment page;

   PriceSeekBarListener(StockOrderFragment page) {
      this.page = page;
   }

   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // Only user drags update the text, so programmatic progress changes do not overwrite a typed
      // price.
      if (fromUser) {
         this.page.priceSeekBar.updatePriceText((EditText)this.page.rootView.findViewById(TradeViewIds.ET_Price));
         this.page.rootView.findViewById(TradeViewIds.ET_Price).setTag("M1");
      }

   }

   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {
      this.page.priceSeekBar.setProgressByPrice(this.page.priceInput.getText().toString());
   }
}
