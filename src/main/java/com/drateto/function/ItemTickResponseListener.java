/*
 * Handles the reply to a tick request of TransactionDetailFragment2, parsing the ticks against the
 * fragment's stock item. A good reply that matches requestId becomes TickData, which updates the
 * paging fields and goes to the fragment's UI handler as message 4, with message 6 following 500
 * ms later. A failed reply shows its topic as an error. Every path that does not return early
 * re-enables the page buttons, which the page click listeners disable before requesting.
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

class ItemTickResponseListener implements ResponseHandler {
    final TransactionDetailFragment2 owner;

    ItemTickResponseListener(TransactionDetailFragment2 transactionDetailFragment2) {
        this.owner = transactionDetailFragment2;
    }

    @Override
    public void onMessage(ResponsePacket responsePacket) {
        // pendingLoad is set first in both callbacks, whatever the outcome.
        owner.pendingLoad = true;

        // In composite mode, message 1 hides the progress bar before the reply is examined.
        if (owner.composite) {
            owner.uiHandler.sendEmptyMessage(1);
        }

        if (responsePacket.code == 0 && responsePacket.errorCode == 0) {

            // A reply whose type differs from requestId is ignored. This return also skips
            // re-enabling the page buttons below.
            if (responsePacket.type != owner.requestId) {
                return;
            }

            TickData tickData = null;

            // Parsing needs both marketType and type on the item. If either is null, tickData
            // stays null and nothing is posted.
            if (owner.stkItem19.marketType != null && owner.stkItem19.type != null)
                tickData = ParserTelegram.parseTickWithItem(responsePacket.symbol, owner.stkItem19);

            if (tickData != null) {
                // The page listeners read lastIndex and pageTotal to compute firstIndex and the
                // page count.
                owner.lastIndex = tickData.index;
                owner.pageTotal = tickData.count;


                // Outside composite mode, subscribes to pushes for the item. networkListener is
                // added only if it is not registered already.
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

                // Message 6 shows the list and restores listPosition and listOffsetY after message
                // 4 has refreshed the adapter.
                owner.uiHandler.sendEmptyMessageDelayed(6, 500);
            }
        } else {
            // An error dialog appears only outside composite mode; the toast is always shown.
            if (!owner.composite) {
                Message msg = new Message();
                msg.what = 3;
                msg.obj = responsePacket.topic;
                owner.uiHandler.sendMessage(msg);
            }
            ToastUtility.showToast(owner.activity, responsePacket.topic);
        }

        owner.pagePrevButton.setClickable(true);
        owner.pageNextButton.setClickable(true);

    }

    @Override
    public void onClose() {
        // On a closed connection, composite mode only hides progress. Otherwise the timeout dialog
        // is shown.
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

        owner.pagePrevButton.setClickable(true);
        owner.pageNextButton.setClickable(true);
    }
}
