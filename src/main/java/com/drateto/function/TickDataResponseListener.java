/*
 * Handles the reply to a tick request of TransactionDetailFragment2, choosing the parser by the
 * reply's errorMessage tag. GETTICK payloads go through parseTick, with column 4 padded for some
 * items, and GETETICK payloads go through parseTickAlt; any other tag yields no data. Parsed data
 * updates lastIndex and pageTotal and reaches the UI as message 4, followed by message 6 500 ms
 * later. Failures and closed connections show a dialog outside composite mode, and the page
 * buttons are re-enabled wherever they exist.
 */
package com.drateto.function;

import android.os.Message;

import com.drateto.network.NetworkManager;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.publish.PublishTelegram;
import com.drateto.variable.object.TickData;
import com.drateto.variable.utility.ToastUtility;

class TickDataResponseListener implements ResponseHandler {
    final TransactionDetailFragment2 owner;

    TickDataResponseListener(TransactionDetailFragment2 transactionDetailFragment2) {
        this.owner = transactionDetailFragment2;
    }
    
    @Override
    public void onMessage(ResponsePacket responsePacket) {
        // pendingLoad is raised first in both callbacks, whatever the result.
        owner.pendingLoad = true;

        // In composite mode, message 1 hides the progress bar before the reply is checked.
        if (owner.composite) {
            owner.uiHandler.sendEmptyMessage(1);
        }

        if (responsePacket.code == 0 && responsePacket.errorCode == 0) {

            // A reply for any other request id returns here, which also skips re-enabling the page
            // buttons.
            if (responsePacket.type != owner.requestId) {
                return;
            }

            TickData tickData = null;

            if (responsePacket.errorMessage.equals("GETTICK")) {
                tickData = ParserTelegram.parseTick(responsePacket.payload);
                if (owner.stkItem19.marketType != null && owner.stkItem19.type != null)
                    if ((owner.stkItem19.type.equals("ZZ") && (owner.stkItem19.marketType.equals("07") || owner.stkItem19.marketType.equals("08") || owner.stkItem19.marketType.equals("09"))) || (owner.stkItem19.marketType.equals("05") && (owner.stkItem19.type.equals("02") || owner.stkItem19.type.equals("03")))) {
                        for (int i = 0; i < tickData.rawRows.size(); i++) {
                            String[] columns = tickData.rawRows.get(i);
                            if (!columns[4].equals("0"))
                                columns[4] += "000000";
                            tickData.rawRows.set(i, columns);
                        }
                    }
            } else if (responsePacket.errorMessage.equals("GETETICK")) {
                // Rows from parseTickAlt are used unchanged.
                tickData = ParserTelegram.parseTickAlt(responsePacket.payload);

            }

            // An unknown tag leaves tickData null, so nothing is posted, but the buttons are still
            // re-enabled below.
            if (tickData != null) {
                owner.lastIndex = tickData.index;
                owner.pageTotal = tickData.count;


                // Outside composite mode, the item's code is subscribed for pushes and
                // networkListener is added at most once.
                if (!owner.composite) {
                    PublishTelegram publishTelegram = PublishTelegram.getInstance();
                    publishTelegram.subscribe(publishTelegram.getSuffixMarketCode(owner.stkItem19.code, false), owner.stkItem19.code);
                    if (!NetworkManager.getInstance()
                            .containsPushListener(owner.networkListener))
                        NetworkManager.getInstance().addPushListener(
                                owner.networkListener);
                }

                Message msg = new Message();
                msg.what = 4;
                msg.obj = tickData;
                owner.uiHandler.sendMessage(msg);

                // Message 6 follows 500 ms later to show the list and restore its scroll.
                owner.uiHandler.sendEmptyMessageDelayed(6, 500);
            }
        } else {
            // The error dialog appears only outside composite mode, while the toast with the topic
            // always appears.
            if (!owner.composite) {
                Message msg = new Message();
                msg.what = 3;
                msg.obj = responsePacket.topic;
                owner.uiHandler.sendMessage(msg);
            }
            ToastUtility.showToast(owner.activity, responsePacket.topic);
        }

        // Either button may be null, so each is checked before use.
        if (owner.pagePrevButton != null)
            owner.pagePrevButton.setClickable(true);
        if (owner.pageNextButton != null)
            owner.pageNextButton.setClickable(true);

        if (owner.pagePrevButton != null && owner.pageNextButton != null) {
            owner.pagePrevButton.setClickable(true);
            owner.pageNextButton.setClickable(true);
        }

    }

    @Override
    public void onClose() {
        // A closed connection hides progress in composite mode. Otherwise it shows the
        // WITH_SERVER_EXCHANGE_DATA_TIMEOUT text in a dialog.
        owner.pendingLoad = true;

        if (owner.composite) {
            owner.uiHandler.sendEmptyMessage(1);
        } else {
            Message msg = new Message();
            msg.what = 3;
            msg.obj = owner.props.getProperty(
                    "WITH_SERVER_EXCHANGE_DATA_TIMEOUT");
            owner.uiHandler.sendMessage(msg);
        }

        if (owner.pagePrevButton != null)
            owner.pagePrevButton.setClickable(true);
        if (owner.pageNextButton != null)
            owner.pageNextButton.setClickable(true);
    }
}
