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
 * The callback of stock list requests.
 */
class StockListCallback implements ResponseHandler {

  final ListItemClickListener owner;

  /**
   * Creates a new instance.
   *
   * @param owner the owner
   */
  StockListCallback(ListItemClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void onMessage(ResponsePacket responsePacket) {

    // Only a packet with both errorCode and code equal to 0 is parsed; any other packet shows its
    // topic as a toast.
    if (responsePacket.errorCode == 0 && responsePacket.code == 0) {

      StockPage stockPage;
      stockPage = ParserTelegram.parseBytes(ParserType.QUERY,
          ConfigLoader.copyBytes(responsePacket.payload));

      owner.owner.searchItems = stockPage.stocks;
      // searchItems and selectedItems refer to the same list object, so a change made through one is
      // seen through the other.
      owner.owner.selectedItems = owner.owner.searchItems;

      String[] stockNames = new String[owner.owner.searchItems.size()];
      for (int i = 0; i < owner.owner.searchItems.size(); i++)
        stockNames[i] = owner.owner.searchItems.get(i).name;

      // Message 102 carries one name per stock, in list order, so names[i] belongs to
      // searchItems.get(i).
      owner.owner.messageHandler.sendMessage(Message.obtain(owner.owner.messageHandler, 102, stockNames));

      // At depth 2 the stock list at index 1 is replaced with setItem; otherwise it is appended with
      // addItem.
      if (owner.owner.itemGroups[1].size() == 2) {
        owner.owner.itemGroups[1].setItem(1, owner.owner.searchItems);
      } else {
        owner.owner.itemGroups[1].addItem(owner.owner.searchItems);
      }
      owner.owner.customLayer = owner.owner.itemGroups[1].size();

      owner.owner.messageHandler.sendMessage(Message.obtain(owner.owner.messageHandler, 501, owner.owner.backButtons[1]));
      // Progress is dismissed on both the success and the failure path.
      owner.owner.host.clearData();
    } else {
      ToastUtility.showToast(owner.owner.activity, responsePacket.topic);
      owner.owner.host.clearData();
    }
  }

  @Override
  public void onClose() {
    ToastUtility.showToast(owner.owner.activity,
        owner.owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
    owner.owner.host.clearData();
  }
}
