/*
 * Handles the reply to the feature stock query. It clears host data first, then does nothing more
 * once the fragment is stopped. Otherwise, a successful reply is parsed by parseStockList when Rdx
 * is enabled, or as a QUERY page when it is not. Its stocks replace featureItems, then
 * featuresAdapter is refreshed and UI message 0 is posted. Failures and closed connections show a
 * toast.
 */
package com.drateto.function.profitloss;

import com.drateto.network.ResponseHandler;
import com.drateto.network.ResponsePacket;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.telegram.parser.ParserTelegram.ParserType;
import com.drateto.telegram.parser.StockPage;
import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

class QueryCallback implements ResponseHandler {
    final NativeRelateFragment fragment;

    QueryCallback(NativeRelateFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onMessage(ResponsePacket data) {
        fragment.host.clearData();

        if (!fragment.stopped) {
            if (data.code == 0 && data.errorCode == 0) {
                StockPage page;
                if (AppState.isUseRdx()) {
                    page = ParserTelegram.parseStockList(ConfigLoader.copyBytes(data.payload));
                } else {
                    page = ParserTelegram.parseBytes(ParserType.QUERY, ConfigLoader.copyBytes(data.payload));
                }

                // A page index of 0 keeps the previous featureItems, but the adapter is still
                // reset with them and the UI refreshed.
                if (page.pageIndex > 0) {
                    fragment.featureItems = page.stocks;
                }

                fragment.featuresAdapter.setItems(fragment.featureItems);
                fragment.uiHandler.sendEmptyMessage(0);
            } else {
                ToastUtility.showToast(fragment.activity, data.topic);
                fragment.host.clearData();
            }
        }
    }

    @Override
    public void onClose() {
        fragment.host.clearData();

        // clearData always runs, but the timeout toast is suppressed once the fragment is stopped.
        if (!fragment.stopped) {
            ToastUtility.showToast(
                    fragment.activity,
                    fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT")
            );
        }

    }
}
