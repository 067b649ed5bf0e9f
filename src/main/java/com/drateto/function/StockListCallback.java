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

      owner.owner.stockList = stockPage.stocks;
      // stockList and currentList refer to the same list object, so a change made through one is
      // seen through the other.
      owner.owner.currentList = owner.owner.stockList;

      String[] stockNames = new String[owner.owner.stockList.size()];
      for (int i = 0; i < owner.owner.stockList.size(); i++)
        stockNames[i] = owner.owner.stockList.get(i).name;

      // Message 102 carries one name per stock, in list order, so names[i] belongs to
      // stockList.get(i).
      owner.owner.messageHandler.sendMessage(Message.obtain(owner.owner.messageHandler, 102, stockNames));

      // Display type 2 updates the page in place with updateStockList; any other type replaces its
      // list with setStockList.
      if (owner.owner.listPages[1].getDisplayType() == 2) {
        owner.owner.listPages[1].updateStockList(1, owner.owner.stockList);
      } else {
        owner.owner.listPages[1].setStockList(owner.owner.stockList);
      }
      owner.owner.quoteListMode = owner.owner.listPages[1].getDisplayType();

      owner.owner.messageHandler.sendMessage(Message.obtain(owner.owner.messageHandler, 501, owner.owner.pageIds[1]));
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
