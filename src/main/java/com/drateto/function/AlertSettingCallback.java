/*
 * Handles the reply to an alert-setting stock query for a ListItemClickListener, reaching the
 * shared list state through owner.owner. A good packet is parsed as a QUERY stock page. Its stocks
 * become both the search and the selected list, one entry is added to item group 2, and message
 * 103 with display strings is posted to the owner's message handler. An error packet or a close
 * shows a toast instead. Every path ends with host.clearData().
 */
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

  /**
   * Listener whose owner field holds the lists, item groups, handler and host this callback
   * updates.
   */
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

    // Both the transport errorCode and the reply code must be zero; any other pair falls through
    // to the toast below.
    if (responsePacket.errorCode == 0 && responsePacket.code == 0) {

      StockPage stockPage;
      stockPage = ParserTelegram.parseBytes(ParserType.QUERY,
          ConfigLoader.copyBytes(responsePacket.payload));

      owner.owner.searchItems = stockPage.stocks;
      // searchItems and selectedItems refer to the same list object.
      owner.owner.selectedItems = owner.owner.searchItems;

      // This needs at least one entry. An empty list
      // shows the ALERT_SETTING_NO_ITEM text instead.
      if (owner.owner.searchItems.size() > 0) {
        // Group 2 gets the stock list, and categoryLayer records the group's size after the add.
        owner.owner.itemGroups[2].addItem(owner.owner.searchItems);
        owner.owner.categoryLayer = owner.owner.itemGroups[2].size();

        String[] alertString = new String[owner.owner.searchItems.size()];
        for (int i = 0; i < owner.owner.searchItems.size(); i++)
          alertString[i] = owner.owner.searchItems.get(i).name;

        // Message 103 carries one name per stock in list order, so alertString[i] belongs to
        // searchItems.get(i).
        owner.owner.messageHandler.sendMessage(Message.obtain(owner.owner.messageHandler, 103, alertString));
        owner.owner.host.clearData();
        return;
      } else {
        String[] alertString = new String[1];
        // A missing property gives an empty string; this one-string array is both added to group 2
        // and sent with 103.
        alertString[0] = owner.owner.props.getProperty("ALERT_SETTING_NO_ITEM", "");
        owner.owner.itemGroups[2].addItem(alertString);
        owner.owner.categoryLayer = owner.owner.itemGroups[2].size();

        owner.owner.messageHandler.sendMessage(Message.obtain(owner.owner.messageHandler, 103, alertString));
        owner.owner.host.clearData();
        return;
      }
    }

    // topic supplies the text shown for a failed reply.
    ToastUtility.showToast(owner.owner.activity, responsePacket.topic);
    owner.owner.host.clearData();
  }

  @Override
  public void onClose() {
    // On close it shows the WITH_SERVER_EXCHANGE_DATA_TIMEOUT text and still clears host data, as
    // the reply paths do.
    ToastUtility.showToast(owner.owner.activity,
        owner.owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
    owner.owner.host.clearData();
  }
}
