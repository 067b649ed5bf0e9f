/*
 * Lowers the price on a FoStopOrderPage by passing its price field and PriceChangeType.decrease to
 * access$5100, then refreshes the price bar; it first warns when no item is selected.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.Toast;

import com.drateto.trade.setup.TradeUtility.PriceChangeType;

class PriceDecreaseClickListener2 implements View.OnClickListener {
   final FoStopOrderPage owner;

   PriceDecreaseClickListener2(FoStopOrderPage owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      if(this.owner.stkItem == null) {
         Toast.makeText(this.owner.getActivity(), "尚未選擇下單商品!", Toast.LENGTH_SHORT).show();
      } else if(!this.owner.priceInput.getText().toString().matches("^[-]?\\d+(\\.\\d+)?$")) {
         Toast.makeText(this.owner.getActivity(), "價格欄位格式錯誤!", Toast.LENGTH_SHORT).show();
         this.owner.priceInput.setText("");
      } else if(this.owner.priceInput != null && !this.owner.priceInput.getText().toString().equals("")) {
         FoStopOrderPage.access$5100(this.owner, this.owner.priceInput, PriceChangeType.decrease);
         this.owner.updatePriceBar();
      }

   }
}
