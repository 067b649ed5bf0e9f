/*
 * Collects pushed stock data for the items a StockListView requested. Each push is parsed into a
 * StockPage, and its first item is compared with the requested list in parsedResult. A valid match
 * is added once to queryResult and counted in matchedCount. When matchedCount reaches stockCount,
 * every collected item is checked for empty fields; if none are empty, the list is sent to the
 * page's handler as message 4, and the push listener is removed either way. A parse, match or
 * validation failure sends message 5.
 */
package com.drateto.function.search;

import android.os.Message;
import android.util.Log;

import com.drateto.network.DataListener;
import com.drateto.network.NetworkManager;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;

class SearchPushCallback implements DataListener {
  final StockListView page;

  SearchPushCallback(StockListView page) {
    this.page = page;
  }

  @Override
  public void onData(String source, String message, byte[] data) {
    boolean hasError = false;
    this.page.account.clearData();
    StockPage stockPage = ParserTelegram.parseString(ParserType.PUSH, ConfigLoader.decodeBytes(data));
    // Only the first pushed stock is compared with the requested list.
    STKItem stkItem = stockPage.stocks.get(0);
    int index = 0;
    while (true) {
      if (index < this.page.stockCount) {
        // An empty requested list or a missing code on either side stops the scan and marks this
        // push as an error.
        if (this.page.parsedResult.stocks.size() == 0 || this.page.parsedResult.stocks.get(index).code == null || stkItem.code == null) {
          Log.d("BaseCommonTypeListView", "stkItemArray callback/querry is error stkItemArray_jasoncode.list.size() = " + this.page.parsedResult.stocks.size() + " stkItemArray_jasoncode.list.get( " + index + " ).code" + (this.page.parsedResult.stocks.size() == 0 ? null : this.page.parsedResult.stocks.get(index).code) + " stk.code " + stkItem.code);
          hasError = true;
          break;
        } 
        // A match needs equal codes plus a non-empty name and market type; each callback adds at
        // most one item not already collected and then raises matchedCount by one.
        if (this.page.parsedResult.stocks.get(index).code.equals(stkItem.code) && stkItem.name != null && !stkItem.name.equals("") && stkItem.marketType != null && !stkItem.marketType.equals("")) {
          if (!alreadyMatched(stkItem.code)) {
            this.page.matchedCount++;
            this.page.queryResult.stocks.add(stkItem);
          }
          break;
        } 
        index++;
        continue;
      } 
      // no requested item matches the pushed one
      hasError = true;
      break;
    } 
    boolean hasInvalidItem = hasError;
    // Validation runs only after every requested item has been matched. For example, with
    // stockCount 3 it waits for three pushes carrying three distinct matching codes.
    if (this.page.stockCount > 0 && this.page.matchedCount >= this.page.stockCount) {
      index = 0;
      while (true) {
        // hasInvalidItem is reloaded from hasError on each pass, and hasError is set by any bad
        // item, so one bad entry keeps both true for the rest of the loop and after it.
        hasInvalidItem = hasError;
        if (index < this.page.stockCount) {
          // queryResult.stocks is indexed up to stockCount, which relies on matchedCount having
          // added that many items.
          if (this.page.queryResult == null || this.page.queryResult.stocks.size() == 0 || this.page.queryResult.stocks.get(index).code.equals("") || this.page.queryResult.stocks.get(index).name.equals("") || this.page.queryResult.stocks.get(index).marketType.equals("")) {
            Log.d("BaseCommonTypeListView", " stkItemArray_observer " + this.page.queryResult + " size = " + (this.page.queryResult == null ? 0 : this.page.queryResult.stocks.size()));
            hasError = true;
            hasInvalidItem = true;
          } 
          index++;
          continue;
        } 
        break;
      } 
      if (hasInvalidItem == false) {
        Message msg = Message.obtain();
        msg.what = 4;
        msg.obj = this.page.queryResult.stocks;
        this.page.handler.sendMessage(msg);
      } 
      // The listener is removed whether or not validation passed, which ends the push handling for
      // this query.
      NetworkManager.getInstance().removePushListener(this.page.dataListener);
    } else if (this.page.stockCount <= 0) {
      Log.d("BaseCommonTypeListView", " Json callback is error!!");
      NetworkManager.getInstance().removePushListener(this.page.dataListener);
    } 
    // Any failure sends the freshly pushed stocks as message 5, not the collected queryResult.
    if (hasInvalidItem) {
      Message msg = Message.obtain();
      msg.what = 5;
      msg.obj = stockPage.stocks;
      this.page.handler.sendMessage(msg);
    } 
  }
  
  /**
   * Codes alone are compared, so a repeated push for an already collected code neither adds an
   * item nor raises matchedCount.
   */
  private boolean alreadyMatched(String code) {
    for (STKItem item : this.page.queryResult.stocks) {
      if (code.equals(item.code)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void onStatus(String source, String status) {
    // Status changes are handed to the account together with the page's activity.
    this.page.account.attachActivity(this.page.activity, status);
  }
}
