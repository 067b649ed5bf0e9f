/*
 * Handles the outcome of a stock quote request made for a fixed set of codes on behalf of
 * EdgeGroupUpdater. On success, each returned stock object goes to the updater's parseStock
 * together with a shared set; codes found in that set afterwards count as answered. Requested
 * codes missing from the set, and every code after a timeout or failure, have their cached item
 * marked not requesting and failed. Message 4 then goes to the updater's handler.
 */
package com.drateto.appwidget;

import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

class StockUpdateCallback implements TaskCallback {
   final EdgeGroupUpdater updater;
   final String[] codes;

   StockUpdateCallback(EdgeGroupUpdater groupUpdater, String[] stockCodes) {
      this.updater = groupUpdater;
      this.codes = stockCodes;
   }

   @Override
   public void onTimeout(int requestId, boolean immediate, String url, long timeoutMillis) {
      // Items are looked up by code through itemPositions and then cachedItems, and a null item is
      // skipped.
      if(!this.updater.cachedItems.isEmpty()) {
         for(int i = 0; i < this.codes.length; ++i) {
            IndexItem item = this.updater.cachedItems.get(this.updater.itemPositions.get(this.codes[i]));
            if(item != null) {
               item.requesting = false;
               item.failed = true;
            }
         }
      }

      // Sent even when no item was marked, so the handler always hears that the request ended.
      this.updater.handler.obtainMessage(4).sendToTarget();
   }

   @Override
   public void onSuccess(int requestId, boolean immediate, Object result) {
      try {
         // Other ids or payload types are ignored, and the handler is not notified.
         if(requestId == 1 && result instanceof JSONObject) {
            JSONObject root = (JSONObject)result;
            HashSet set;
            int length;
            JSONObject stockJson;
            IndexItem item;

            // A single requested code comes back as an object, several as an array
            if(this.codes.length == 1) {
               // If "stk" is missing, getJSONObject throws into the catch below, so no item is
               // marked and message 4 is not sent.
               JSONObject stock = root.getJSONObject("stk");
               if(stock != null) {
                  set = new HashSet();
                  // The new IndexItem is a scratch object for parseStock; the same variable is
                  // reused below for cached items.
                  item = new IndexItem();
                  this.updater.parseStock(item, stock, set);

                  for(int i = 0; i < this.codes.length; ++i) {
                     if(!set.contains(this.codes[i]) && !this.updater.cachedItems.isEmpty()) {
                        item = this.updater.cachedItems.get(this.updater.itemPositions.get(this.codes[i]));
                        if(item != null) {
                           item.requesting = false;
                           item.failed = true;
                        }
                     }
                  }
               }
            } else {
               JSONArray stockArray = root.getJSONArray("stk");
               length = stockArray.length();
               if(stockArray != null) {
                  set = new HashSet();

                  // Each array element is parsed into its own fresh IndexItem.
                  for(int i = 0; i < length; ++i) {
                     item = new IndexItem();
                     stockJson = stockArray.getJSONObject(i);
                     this.updater.parseStock(item, stockJson, set);
                  }

                  // Example: with codes {"X","Y"} and only X in the reply, the set holds X, so
                  // only Y's cached item is flagged failed.
                  for(int i = 0; i < this.codes.length; ++i) {
                     if(!set.contains(this.codes[i]) && !this.updater.cachedItems.isEmpty()) {
                        item = this.updater.cachedItems.get(this.updater.itemPositions.get(this.codes[i]));
                        if(item != null) {
                           item.requesting = false;
                           item.failed = true;
                        }
                     }
                  }
               }
            }

            this.updater.handler.obtainMessage(4).sendToTarget();
         }
      } catch (Exception e) {
         // Exceptions are only printed, and the handler is not notified.
         e.printStackTrace();
      }

   }

   @Override
   public void onFailure(int requestId, boolean immediate, Object error) {
      // The same marking as on timeout: every requested code is failed.
      if(!this.updater.cachedItems.isEmpty()) {
         for(int i = 0; i < this.codes.length; ++i) {
            IndexItem item = this.updater.cachedItems.get(this.updater.itemPositions.get(this.codes[i]));
            if(item != null) {
               item.requesting = false;
               item.failed = true;
            }
         }
      }

      this.updater.handler.obtainMessage(4).sendToTarget();
   }
}
