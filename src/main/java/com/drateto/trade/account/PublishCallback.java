/*
 * Handles the reply to a quote query for the account screen. A packet with no error code and code
 * 0 is parsed as a stock page. When the page index is positive, the page goes to sendTelegram with
 * the detail's stored label and code.
 */
package com.drateto.trade.account;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class PublishCallback
  implements ResponseHandler
{
  final AccountsDetail detail;

  PublishCallback(AccountsDetail detail)
  {
    this.detail = detail;
  }

  @Override
  public void onClose()
  {
    // On close a timeout toast is shown, and every pending message and callback on the detail's
    // handler is dropped.
    ToastUtility.showToast(this.detail.activity, this.detail.accInfo.getMessage("ERROR_PUBLISH_TIMEOUT"));
    this.detail.handler.removeCallbacksAndMessages(null);
  }

  @Override
  public void onMessage(ResponsePacket packet)
  {
    if ((packet.errorCode == 0) && (packet.code == 0))
    {
      StockPage page = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY, ConfigLoader.copyBytes(packet.payload));
      if (page.pageIndex > 0)
        this.detail.sendTelegram(page, this.detail.telegramLabel, this.detail.telegramCode);
    }
  }
}
