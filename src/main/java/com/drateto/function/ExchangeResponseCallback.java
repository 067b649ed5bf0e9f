/*
 * Handles the server's reply to an exchange request for the finance list. The payload is parsed as
 * a QUERY stock page, and each stock is posted to the owner's page handler under its stored row
 * position. On the first successful page, custom-mode items are also collected. After that, the
 * owner's push listener is registered once and main-handler message 17 is queued. A close shows a
 * timeout toast, and both paths clear the host's data first.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.NetworkManager;
import com.drateto.network.PacketUtil;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.parser.StockPage;
import com.drateto.function.util.CustomListManager;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class ExchangeResponseCallback implements ResponseHandler {
    final FinanceListFragment2 owner;

    ExchangeResponseCallback(FinanceListFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket pk) {
        // This runs before the code and error checks, so host data is cleared even when the reply
        // reports a failure.
        owner.host.clearData();
        if (0 == pk.code) {
            switch (pk.errorCode) {
                case 0:
                    // The payload is copied, turned into a string, and then parsed as a QUERY
                    // page.
                    StockPage stockPage = ParserTelegram.parseString(ParserType.QUERY, PacketUtil.bytesToString(ConfigLoader.copyBytes(pk.payload)));
                    // A page index of zero or less skips all dispatching, saving and push
                    // registration.
                    if (stockPage.pageIndex > 0) {
                        for (STKItem item : stockPage.stocks) {
                            Message handlerMessage = new Message();
                            // The row position comes from positionBundle under the stock code, and
                            // Bundle.getInt returns 0 for a code it does not hold.
                            handlerMessage.what = owner.positionBundle.getInt(item.code);
                            handlerMessage.obj = item;
                            owner.pageHandler.sendMessage(handlerMessage);
                            // An item is collected only while the flag cell still reads "NO" and
                            // the Custom option is on.
                            if (true == owner.telegramRows[0][2].equalsIgnoreCase("NO")
                                    && owner.config.getBoolean("Custom", false)) {
                                owner.savedItems.add(item);
                            }
                        }
                        CustomListManager.saveItemsToAllGroups(owner.activity, stockPage.stocks);
                        // Setting the flag to "YES" limits collection and setItems to the first
                        // successful page, so later pages skip both steps.
                        if (true == owner.telegramRows[0][2].equalsIgnoreCase("NO")) {
                            owner.telegramRows[0][2] = "YES";
                            owner.customListManager.setItems(owner.savedItems);
                        }

                        owner.isAscending = true;

                        // The containment check keeps repeated replies from registering the same
                        // push listener more than once.
                        if (!NetworkManager.getInstance().containsPushListener(owner.pushListener))
                            NetworkManager.getInstance().addPushListener(owner.pushListener);

                        // isRefreshing is set before message 17 is queued, so the handler already
                        // sees it as true.
                        owner.isRefreshing = true;
                        owner.mainHandler.sendEmptyMessage(17);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(owner.activity, owner.props.getProperty(
                "WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        owner.host.clearData();
    }
}
