package com.drateto.function.classical;

import android.os.Message;

import com.drateto.function.BaseFragment;
import com.drateto.function.BestFiveFragment3;
import com.drateto.function.MinutePriceFragment;
import com.drateto.function.TransactionDetailFragment3;
import com.drateto.function.ViewIds;
import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

/**
 * Listener for query responses.
 *
 * Handles responses for query requests by updating the UI and processing stock data.
 *
 */

class QueryResponseListener implements ResponseHandler {

    /**
     * Package-visible so QueryTimeoutRunnable can reach owner.
     */
    final ClassicalQuotedMainFragment owner;

    /**
     * @param owner Reference to the ClassicalQuotedMainFragment instance.
     */
    QueryResponseListener(ClassicalQuotedMainFragment owner) {
        this.owner = owner;
    }

    /**
     * Handles query response by updating UI or sending error messages.
     *
     * @param resp The response packet.
     */
    @Override
    public void onMessage(ResponsePacket resp) {
        // loading is cleared first, on success and failure alike.
        owner.loading = false;


        // Both resp.code and resp.errorCode must be 0. Any nonzero value counts as failure.
        if (resp.code == 0 && resp.errorCode == 0) {
                // The payload is copied before parsing, and only the first parsed item is
                // applied to the page (its rows and chart).
                STKItem item = ParserTelegram.parseBytes(ParserTelegram.ParserType.QUERY,
                        ConfigLoader.copyBytes(resp.payload)).stocks.get(0);
                owner.applyItemUpdate(item);

        } else {
            // On failure the delay hint is hidden on the UI thread, and the topic string goes out
            // as message 4 to be shown in a dialog.
            owner.activity.runOnUiThread(new QueryTimeoutRunnable(this));

            Message topicMessage = new Message();
            topicMessage.what = 4;
            topicMessage.obj = resp.topic;
            owner.handler.sendMessage(topicMessage);
        }

    // These three pages keep the progress dialog open. Any other child page closes it here.
    BaseFragment temp = (BaseFragment) owner.getChildFragmentManager().findFragmentById(ViewIds.classic_stock_main_fragment);
        if(!(temp instanceof TransactionDetailFragment3) && !(temp instanceof MinutePriceFragment)&& !(temp instanceof BestFiveFragment3))
        owner.host.clearData();
    }

    /**
     * Handles connection timeout by displaying a toast message.
     */
    @Override
    public void onClose() {
        // A closed connection clears loading, shows the timeout text from props and closes the
        // progress dialog.
        owner.loading = false;
        ToastUtility.showToast(owner.activity, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"));
        owner.host.clearData();
    }
}
