/*
 * Handles the reply to the stock query started by AccountsCallback.refreshAccounts. A usable first
 * stock is posted together with the original arguments as message 29, which shows the price-change
 * dialog. Otherwise, and on close, an alert text is posted as message 26.
 */
package com.drateto.trade.account;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;

import java.util.ArrayList;

class StockLookupCallback
  implements ResponseHandler
{
  final AccountsCallback outer;
  final String[] params;

  StockLookupCallback(AccountsCallback outer, String[] params)
  {
    this.outer = outer;
    this.params = params;
  }

  @Override
  public void onClose()
  {
    this.outer.detail.handler.sendMessage(this.outer.detail.handler.obtainMessage(26, "發送帳務電文逾時!"));
  }

  @Override
  public void onMessage(ResponsePacket packet)
  {
    StockPage page = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY, ConfigLoader.copyBytes(packet.payload));
    // Only the first stock is read. A non-null category2 holds error text that is shown in the
    // alert, and a null item falls back to the O_STOCK_UNAVAILBLE message.
    STKItem item = page.stocks.get(0);
    if ((item != null) && (item.category2 == null))
    {
      ArrayList list = new ArrayList();
      list.add(this.params);
      list.add(item);
      this.outer.detail.handler.sendMessage(this.outer.detail.handler.obtainMessage(29, list));
    }
    else
    {
      String message = (item != null) ? item.category2 : this.outer.detail.accInfo.getMessage("O_STOCK_UNAVAILBLE");
      this.outer.detail.handler.sendMessage(this.outer.detail.handler.obtainMessage(26, message));
    }
  }
}
