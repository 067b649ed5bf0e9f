/*
 * Runs the order fragment's UI updates, choosing the work by msg.what. Message 0 requests the last
 * item again, 1 refreshes item info, 2 fills the screen from stkItem, 3 clears the view and flags,
 * 5 redraws the best-five and price detail, 6 starts the market search, and 7 shows a spreadsheet
 * string. Any other value does nothing.
 */
package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.trade.TradeViewIds;
import com.drateto.securities.utility.TickInfoUtil;
import com.drateto.variable.object.STKItem;

class DetailHandler extends Handler {
    final OrderFragment detail;
    DetailHandler(OrderFragment detail) {
        this.detail = detail;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == 0) {
            // While best five is shown, the running quote subscription is dropped before
            // lastItemId is requested again.
            if (detail.bestFiveShown)
                detail.unsubscribeQuote();
            detail.requestItemInfo(detail.lastItemId);
        } else if (msg.what == 1) {
            detail.refreshItemInfo();
            // notifyDismiss is called here only when status is empty.
            boolean hasData = TextUtils.isEmpty(detail.stockInfo.status) ? false : true;
            if (!hasData)
                detail.notifyDismiss();
        } else if (msg.what == 2) {
            // A null stkItem skips every screen update, but the notifyDismiss after this block
            // still runs.
            if (detail.stkItem != null) {
                detail.showStockPrice(detail.stkItem, false);
                detail.restoreSavedInput();

                // The best-five item is refreshed before subscribing, and the price panel is made
                // visible before it receives stkItem.
                if(detail.bestFiveShown) {
                    detail.refreshBestFiveItem();
                    detail.subscribeQuote(detail.stkItem);

                    detail.rootView.findViewById(TradeViewIds.detial_layout_PriceView).setVisibility(View.VISIBLE);
                    detail.priceDetailView.setItemInfo(detail.stkItem, null);
                }

                String exchange = detail.stockInfo.productCode;
                String marketKey;
                // stkItem is non-null here, so only the group check decides. An unknown market
                // group falls back to the product code.
                if(detail.stkItem == null || !detail.tpParameters.hasMarkGroup(detail.stkItem.marketType))
                    marketKey = exchange;
                else
                    marketKey = detail.stkItem.marketType;

                // Tick rules for the chosen market key are loaded before fillPriceFromItem fills
                // in the price.
                TickInfoUtil.getInstance().loadGotickTicks(marketKey, detail.stockInfo.tickRule);
                detail.fillPriceFromItem();
                LinearLayout nowPriceLayout = (LinearLayout) detail.rootView.findViewById(TradeViewIds.go_layout_nowprice2);
                if (nowPriceLayout.getVisibility() == View.VISIBLE) {
                    detail.yCloseView = (TextView) nowPriceLayout.findViewById(TradeViewIds.go_nowprice2_TV_YCLOSE);
                    detail.nowPriceView = (TextView) nowPriceLayout.findViewById(TradeViewIds.go_nowprice2_TV_NOWPRICE);
                    detail.yCloseView.setText(detail.stkItem.yClose);
                    // When maxQty is present, it is formatted with formatScaled(4, ...) into the
                    // now-price view; otherwise "--" is shown.
                    if (!TextUtils.isEmpty(detail.stockInfo.maxQty))
                        detail.nowPriceView.setText(detail.tradeUtility.formatScaled(4, detail.stockInfo.maxQty));
                    else
                        detail.nowPriceView.setText("--");
                }
            }
            detail.notifyDismiss();
        } else if (msg.what == 3) {
            detail.clearViewData();
            detail.resetFlags();

            // The best-five view and the price detail are cleared only while best five is shown,
            // and each only if it exists. The view gets a blank STKItem and is redrawn.
            if (detail.bestFiveShown) {
                if(detail.bestFiveView != null) {
                    detail.bestFiveView.setItemData(new STKItem());
                    detail.bestFiveView.invalidate();
                }

                if(detail.priceDetailView != null)
                    detail.priceDetailView.clear();
            }
        } else if( msg.what == 5) {
            detail.refreshBestFiveItem();
            // Unlike message 2, this branch passes stkItem with the true flag and always shows the
            // price panel.
            detail.showStockPrice(detail.stkItem, true);

            detail.rootView.findViewById(TradeViewIds.detial_layout_PriceView).setVisibility(View.VISIBLE);
            detail.priceDetailView.setItemInfo(detail.stkItem, null);
        } else if(msg.what == 6)
            detail.goSearchMarket();
        else if (msg.what == 7) {
            // msg.obj must be a String. Example: in "abc|>0xyz|>", "|>0" is at 3 and the last "|>"
            // is at 9, which is at least 6, so the text becomes "xyz". Text without "|>0" is shown
            // unchanged.
            String result = (String) msg.obj;
            // keep only the part between the first "|>0" and the last "|>"
            if(result.indexOf("|>0") != -1 && result.lastIndexOf("|>") >= result.indexOf("|>0") + 3)
                result = result.substring(result.indexOf("|>0") + 3, result.lastIndexOf("|>"));
            TextView tvSpreadsheet = (TextView) detail.rootView.findViewById(TradeViewIds.tv_spreadsheet);
            tvSpreadsheet.setText(result);
        }
    }
}
