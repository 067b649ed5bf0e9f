/*
 * Applies UI changes to a CustomItemView, chosen by message.what. Codes 5 and 10 reset the list, 6
 * loads a StockPage's stocks into the adapter and refreshes it, 7 scrolls to the top, and 8 and 9
 * show and hide the progress layout. Any other code returns false so the handler can deal with it
 * itself.
 */
package com.drateto.function.search;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.telegram.parser.StockPage;

class SearchMessageHandler implements Handler.Callback {
  final CustomItemView page;

  SearchMessageHandler(CustomItemView page) {
    this.page = page;
  }

  @Override
  public boolean handleMessage(Message message) {
    boolean handled = false;
    switch (message.what) {
      case 5:
        this.page.resetList();
        handled = true;
        break;
      case 6: {
        // Message 6 must carry a StockPage in obj for this cast to succeed.
        StockPage stockPage = (StockPage)message.obj;
        this.page.adapter.setItems(stockPage.stocks);
        this.page.adapter.notifyDataSetChanged();
        handled = true;
        break;
      }
      case 7:
        this.page.listView.setSelectionFromTop(0, 0);
        handled = true;
        break;
      case 8:
        this.page.progressLayout.setVisibility(View.VISIBLE);
        handled = true;
        break;
      case 9:
        this.page.progressLayout.setVisibility(View.GONE);
        handled = true;
        break;
      case 10:
        this.page.resetList();
        handled = true;
        break;
      default:
        break;
    } 
    return handled;
  }
}
