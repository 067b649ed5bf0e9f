/*
 * Handles the reply to a single-stock query for the alert notification fragment. A parsed stock
 * item goes to the UI handler as message 5, and an empty or failed reply goes as message 1. After
 * a reply, or when the connection closes, it calls subscribe for the stock code and requests the
 * condition list.
 */
package com.drateto.function;

import android.os.Message;

import java.util.List;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;

class StockQueryCallback4 implements ResponseHandler {
    final AlertNotificationFragment owner;
    StockQueryCallback4(AlertNotificationFragment fragment) {
        this.owner = fragment;
    }

   @Override
   public void onMessage(ResponsePacket response) {
      PublishTelegram telegram;
      if(response.code == 0 && response.errorCode == 0) {
         // Success clears any earlier error state before the items are examined.
         this.owner.errorMessage = null;
         this.owner.isQueryFailed = false;
         // A reply that parses to no items posts message 1 instead.
         List<STKItem> stocks = ParserTelegram.parseBytes(ParserType.QUERY, ConfigLoader.copyBytes(response.payload)).stocks;
         if(stocks.isEmpty()) {
            this.owner.uiHandler.sendEmptyMessage(1);
         } else {
            // Only the first parsed item is passed on.
            STKItem item = stocks.get(0);
            Message msg = new Message();
            msg.what = 5;
            msg.obj = item;
            this.owner.uiHandler.sendMessage(msg);
         }
      } else {
         this.owner.uiHandler.sendEmptyMessage(1);
      }

      // This runs on success and failure alike, so the subscription and the condition list request
      // do not depend on the query result.
      telegram = PublishTelegram.getInstance();
      telegram.subscribe(telegram.getSuffixMarketCode(this.owner.stockItem.code, false), this.owner.stockItem.code);
      this.owner.requestConditionList();
   }

   /**
    * A closed connection skips the UI messages but still subscribes and requests the condition
    * list.
    */
   @Override
   public void onClose() {
      PublishTelegram telegram = PublishTelegram.getInstance();
      telegram.subscribe(telegram.getSuffixMarketCode(this.owner.stockItem.code, false), this.owner.stockItem.code);
      this.owner.requestConditionList();
   }
}
