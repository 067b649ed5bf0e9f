/*
 * Validates and normalises the price field when clicked, leaving the two fixed labels checked
 * first untouched. Other text must be a plain decimal number or one of two other fixed labels;
 * accepted text goes through adjustPriceToTick(), is recoloured, tagged "M1" and pushed to the
 * price bar, and anything else raises a format error toast.
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.view.View;
import android.widget.Toast;

class PriceFormatCheckListener implements View.OnClickListener {
   final TradeOrderFragment page;

   PriceFormatCheckListener(TradeOrderFragment page) {
      this.page = page;
   }

   @Override
   public void onClick(View view) {
      if (!this.page.priceInput.getText().toString().equals("定價") && !this.page.priceInput.getText().toString().equals("平盤價")) {
         String priceValue = this.page.priceInput.getText().toString();
         String priceText = this.page.priceInput.getText().toString();
         // For example "12.5" and "-3" match, but ".5", "12." and "1,000" do not.
         if (priceText.matches("^[-]?\\d+(\\.\\d+)?$") || priceValue.equals("漲停價") || priceValue.equals("跌停價")) {
            this.page.priceFlag = 1;
            this.page.priceInput.setText(this.page.adjustPriceToTick(this.page.priceInput.getText().toString()));
            // Moves the cursor to the end only when the field has focus.
            if (this.page.priceInput.hasFocus()) {
               this.page.priceInput.setSelection(this.page.priceInput.getText().length());
            }

            this.page.priceInput.setTextColor(Color.WHITE);
            this.page.priceInput.setTag("M1");
            this.page.updatePriceBar();
         } else {
            // The bad text is then cleared.
            Toast.makeText(this.page.getActivity(), "價格欄位格式錯誤!", Toast.LENGTH_SHORT).show();
            this.page.priceInput.setText("");
         }
      }

   }
}
