/*
 * Handles the market-specific query sent by AccountsCallback.showAccountChoices, posting every
 * outcome to the detail's handler. A valid stock goes out with the original arguments as message
 * 27, which shows the EO change dialog. Every failure, including close, posts alert text as
 * message 26.
 */
package com.drateto.trade.account;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;

import java.util.ArrayList;

class StockQueryCallback
  implements ResponseHandler
{
  final AccountsCallback outer;
  final String[] params;

  StockQueryCallback(AccountsCallback outer, String[] params)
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
    // A failed packet shows its topic as the alert text.
    if (packet.isSuccess())
    {
      // The reply must carry the command GETSTK; any other command posts a fixed not-found text.
      if ("GETSTK".equals(ResponseParser.parseResponse(this.outer.activity, packet).command))
      {
        STKItem item = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY, ConfigLoader.copyBytes(packet.payload)).stocks.get(0);
        if ((item != null) && (item.category2 == null))
        {
          // A usable stock also needs a market type and a type other than "ZZ"; otherwise the
          // unavailable message is shown.
          if ((item.marketType != null) && (item.type != null) && (!item.type.equals("ZZ")))
          {
            ArrayList list = new ArrayList();
            list.add(this.params);
            list.add(item);
            this.outer.detail.handler.sendMessage(this.outer.detail.handler.obtainMessage(27, list));
          }
          else
          {
            String message = this.outer.detail.accInfo.getMessage("O_STOCK_UNAVAILBLE");
            this.outer.detail.handler.sendMessage(this.outer.detail.handler.obtainMessage(26, message));
          }
        }
        else
        {
          // When category2 is present it holds error text, and a null item falls back to the
          // unavailable message.
          String message = (item != null) ? item.category2 : this.outer.detail.accInfo.getMessage("O_STOCK_UNAVAILBLE");
          this.outer.detail.handler.sendMessage(this.outer.detail.handler.obtainMessage(26, message));
        }
      }
      else
      {
        this.outer.detail.handler.sendMessage(this.outer.detail.handler.obtainMessage(26, "查無此商品!"));
      }
    }
    else
    {
      String message = packet.topic;
      this.outer.detail.handler.sendMessage(this.outer.detail.handler.obtainMessage(26, message));
    }
  }
}
