package com.drateto.trade.order;

import android.text.TextUtils;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;

/**
 * Receives the product list. Every path dismisses the progress dialog and sends message 10.
 */
class ItemInfoCallback implements ResponseHandler {
   final FoStopOrderPage owner;

   ItemInfoCallback(FoStopOrderPage owner) {
      this.owner = owner;
   }

   @Override
   public void onClose() {
      // A closed connection is reported as a query timeout.
      this.owner.notifyDismiss();
      this.owner.showToast("查詢商品盤別逾時");
      this.owner.uiHandler.sendEmptyMessage(10);
   }

   @Override
   public void onMessage(ResponsePacket packet) {
      this.owner.notifyDismiss();
      if(packet.isSuccess()) {
         String text = ParserTelegram.parseFinanceText(packet.payload);
         // Empty text on success keeps the previous itemCodes.
         if(!TextUtils.isEmpty(text)) {
            this.owner.itemCodes = text.split(",");
         }
      } else {
         this.owner.showToast(packet.topic);
      }

      this.owner.uiHandler.sendEmptyMessage(10);
   }
}
