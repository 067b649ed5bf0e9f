package com.drateto.function;

import android.os.Message;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

/**
 * The callback of stock(alarm) requests.
 */
class AlertSettingCallback implements ResponseHandler {

  final ListItemClickListener owner;

  /**
   * Creates a new instance.
   *
   * @param owner the owner
   */
  AlertSettingCallback(ListItemClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void onMessage(ResponsePacket responsePacket) {

    if (responsePacket.errorCode == 0 && responsePacket.code == 0) {

      StockPage stockPage;
      stockPage = ParserTelegram.parseBytes(ParserType.QUERY,
          ConfigLoader.copyBytes(responsePacket.payload));

      owner.owner.stockList = stockPage.stocks;
      owner.owner.currentList = owner.owner.stockList;
      // stockList, currentList and alertList all refer to the same list object.
      owner.owner.alertList = owner.owner.stockList;

      // This needs at least two entries: with one stock, 1 - 1 = 0 is not greater than 0. A list
      // of zero or one entry shows the ALERT_SETTING_NO_ITEM text instead.
      if ((owner.owner.stockList.size() - 1) > 0) {
        owner.owner.listPages[2].setStockList(owner.owner.alertList);
        owner.owner.alertListMode = owner.owner.listPages[2].getDisplayType();

        String[] alertString = new String[owner.owner.alertList.size()];
        for (int i = 0; i < owner.owner.alertList.size(); i++)
          alertString[i] = owner.owner.alertList.get(i).name;

        owner.owner.messageHandler.sendMessage(Message.obtain(owner.owner.messageHandler, 103, alertString));
        owner.owner.host.clearData();
        return;
      } else {
        // The placeholder is sent as a one-element array through the same message 103 that carries
        // names on the other path.
        String[] alertString = new String[1];
        alertString[0] = owner.owner.props.getProperty("ALERT_SETTING_NO_ITEM", "");
        owner.owner.listPages[2].setTextItems(alertString);
        owner.owner.alertListMode = owner.owner.listPages[2].getDisplayType();

        owner.owner.messageHandler.sendMessage(Message.obtain(owner.owner.messageHandler, 103, alertString));
        owner.owner.host.clearData();
        return;
      }
    }

    // Reached only when errorCode or code is nonzero, because both success branches return.
    ToastUtility.showToast(owner.owner.activity, responsePacket.topic);
    owner.owner.host.clearData();
  }

  @Override
  public void onClose() {
    ToastUtility.showToast(owner.owner.activity,
        owner.owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
    owner.owner.host.clearData();
  }
}
