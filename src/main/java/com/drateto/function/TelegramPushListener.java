/*
 * Applies pushed quote data to the frame's item list. Each push is parsed, and if its code matches
 * the shown item, it is merged into the stored item found through the code-to-index map in
 * savedExtras. If that index is the shown one, a copy of the merged item and the raw push are
 * posted as message 5 so the views update on the handler.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Message;

import com.drateto.network.DataListener;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.StockItemUtils;

class TelegramPushListener implements DataListener {
   final StockDetailFrame owner;

   TelegramPushListener(StockDetailFrame owner)
   {
      this.owner = owner;
   }

   @Override
   public void onStatus(String topic, String status)
   {
   }

   @Override
   public void onData(String topic, String key, byte[] data)
   {
      STKItem pushItem = ParserTelegram.parseBytes(ParserTelegram.ParserType.PUSH, data).stocks.get(0);
      if ((owner.items != null) && (owner.items.get(owner.index).code.equals(pushItem.code)))
      {
         // getInt without a default gives 0 for a code not in the map.
         STKItem current = owner.items.get(owner.savedExtras.getInt(pushItem.code));
         StockItemUtils.mergeItem(current, pushItem);
         owner.items.set(owner.savedExtras.getInt(pushItem.code), current);
         if (owner.savedExtras.getInt(pushItem.code, -1) == owner.index)
         {
            // The merged item is copied into a new STKItem, so the message carries its own object
            // rather than the list entry.
            STKItem original = new STKItem();
            StockItemUtils.copyItem(original, owner.items.get(owner.index));
            Message message = new Message();
            message.what = 5;
            Bundle bundle = new Bundle();
            bundle.putParcelable("Original", original);
            bundle.putParcelable("Update", pushItem);
            message.setData(bundle);
            owner.uiHandler.sendMessage(message);
         }
      }
   }
}
