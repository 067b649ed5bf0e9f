/*
 * Receives the server reply for the analysis fragment and parses it by the tab current when the
 * reply arrives. Tab 0 goes into financeData, tab 1 into stockData for financeAdapter, and any
 * other tab into typeData for typeAdapter. Success then sends message 1, which UpdateHandler
 * renders; failure shows packet.topic as a toast.
 */
package com.drateto.function;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.utility.ToastUtility;

class TelegramCallback2 implements ResponseHandler {
  final FinanceAnalysisV2Fragment owner;

  TelegramCallback2(FinanceAnalysisV2Fragment fragment) {
    this.owner = fragment;
  }

  @Override
  public void onMessage(ResponsePacket packet) {
    // Host data is cleared before the result is checked, so this happens on both success and
    // error.
    this.owner.host.clearData();

    if (packet.code == 0 && packet.errorCode == 0) {
      // topTabIndex is read now, not when the request was sent, so a tab switch in between parses
      // the reply for the new tab.
      if (this.owner.topTabIndex == 0) {
        this.owner.financeData = ParserTelegram
            .parseListGroup(packet.symbol);
      } else if (this.owner.topTabIndex == 1) {
        this.owner.stockData = ParserTelegram
            .parseListItem(packet.symbol);
        this.owner.financeAdapter.setData(this.owner.stockData);
      } else {
        this.owner.typeData = ParserTelegram
            .parseItemGroup(packet.symbol);
        this.owner.typeAdapter.setData(this.owner.typeData);
      }
      this.owner.handler.sendEmptyMessage(1);
    } else {
      ToastUtility.showToast(this.owner.activity,
          packet.topic);
    }
  }

  @Override
  public void onClose() {
    // Shows the WITH_SERVER_EXCHANGE_DATA_TIMEOUT message, then clears host data as onMessage
    // does.
    ToastUtility
        .showToast(
            this.owner.activity,
            this.owner.props
                .getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
    this.owner.host.clearData();
  }
}
