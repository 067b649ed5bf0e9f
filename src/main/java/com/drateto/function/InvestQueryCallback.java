/*
 * Handles the reply to a stock quote query for the investment fragment. On a success packet it
 * parses the payload into a StockPage and stores its stocks in pendingStockItems. It recalculates
 * each unrealized product whose stock code matches a quote, then posts message 0 to the owner's
 * handler. A parse failure posts message 2 with an alert text, and so does an error packet, with
 * arg1 set to 3. An empty quote list or a closed connection clears the host's data instead.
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
import com.drateto.widget.invest.InvestProductDataObject;

class InvestQueryCallback implements ResponseHandler {
    final InvestCalculatingFragment3 owner;

    InvestQueryCallback(InvestCalculatingFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onMessage(ResponsePacket responsePacket) {
        // Both code and errorCode must be 0; any other combination goes to the error branch.
        if (responsePacket.code == 0 && responsePacket.errorCode == 0) {
            try {
                StockPage stockPage = ParserTelegram.parseBytes(ParserType.QUERY, ConfigLoader.copyBytes(responsePacket.payload));
                this.owner.pendingStockItems = stockPage.stocks;
                // pendingStockItems is overwritten before this check, so an empty reply also
                // replaces earlier quotes.
                if (this.owner.pendingStockItems == null || this.owner.pendingStockItems.size() <= 0) {
                    this.owner.host.clearData();
                    return;
                }
                // update every unrealized product whose stock code matches a returned quote
                for (int idx = 0; idx < this.owner.pendingStockItems.size(); idx++) {
                    // A product matching several quotes is recalculated once per match, each time
                    // with idx as that quote's index.
                    for (InvestProductDataObject product : this.owner.unrealizedProducts) {
                        if (product.getStockCode().equals(this.owner.pendingStockItems.get(idx).code)) {
                            this.owner.calculateProduct(this.owner.pendingStockItems.get(idx), this.owner.chargeInfo, product, idx);
                        }
                    }
                }
                this.owner.handler.sendEmptyMessage(0);
            } catch (Exception e) {
                e.printStackTrace();
                Message failureMessage = Message.obtain();
                failureMessage.what = 2;
                failureMessage.obj = this.owner.props.getProperty("INVESTCALCULATING_CALLBACK_ALERT_MSG1", "");
                this.owner.handler.sendMessage(failureMessage);
            }
        } else {
            Message errorMessage = Message.obtain();
            errorMessage.what = 2;
            errorMessage.arg1 = 3;
            errorMessage.obj = this.owner.props.getProperty("INVESTCALCULATING_CALLBACK_ALERT_MSG2", "");
            this.owner.handler.sendMessage(errorMessage);
        }
    }

    @Override
    public void onClose() {
        ToastUtility.showToast(this.owner.activity, this.owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        this.owner.host.clearData();
    }
}
