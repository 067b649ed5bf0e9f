/*
 * Handler that drives the order fragment's screen by message code. Code 0 requests item info, 1
 * applies the loaded item rules, 2 fills the view from the loaded stock item, 3 clears the form, 5
 * refreshes the best-five view, 6 opens a page, 7 shows spreadsheet text from msg.obj, and 8 shows
 * a security notice. Every branch works through fields of the owning GoOrderFragment, and code 2
 * reads itemInfo.productCode without a null check, so itemInfo must be set whenever stkItem is.
 */
package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drateto.securities.utility.SecurityUtil;
import com.drateto.securities.utility.TickInfoUtil;
import com.drateto.trade.TradeViewIds;

class OrderHandler extends Handler {
    final GoOrderFragment owner;

    OrderHandler(GoOrderFragment ref) {
        owner = ref;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            // Before a new lookup, any quote subscription held for the visible best-five panel is
            // dropped.
            if (owner.bestFiveVisible) {
                owner.unsubscribeQuote();
            }
            String code = owner.pendingItemCode;
            if (TextUtils.isEmpty(code) && owner.pageArgs != null && owner.pageArgs.length > 1) {
                // With no pending code, this falls back to the item code of the handed-in order data.
                code = owner.pageArgs[1];
            }
            // code may still be empty or null here when neither the pending code nor pageArgs
            // supplies one.
            owner.requestItemInfo(code);
        } else if (msg.what == 1) {
            // hasData stays false when itemInfo is null or its status is empty; in either case
            // notifyDismiss is called after onCurrencyHook.
            boolean hasData = false;
            if (owner.itemInfo != null) {
                hasData = !TextUtils.isEmpty(owner.itemInfo.status);
                owner.onItemLoaded(hasData);
                // A minQty that is empty or "0" disables the volume step buttons and hides the
                // unit hint while keeping its layout space, as INVISIBLE does.
                if (!TextUtils.isEmpty(owner.itemInfo.minQty) && !owner.itemInfo.minQty.equals("0")) {
                    owner.volDecButton.setEnabled(true);
                    owner.volIncButton.setEnabled(true);
                    owner.quoteLayout1 = (LinearLayout) owner.rootView.findViewById(TradeViewIds.go_layout_unit_hint);
                    owner.quoteLayout1.setVisibility(View.VISIBLE);
                } else {
                    owner.volDecButton.setEnabled(false);
                    owner.volIncButton.setEnabled(false);
                    owner.quoteLayout1 = (LinearLayout) owner.rootView.findViewById(TradeViewIds.go_layout_unit_hint);
                    owner.quoteLayout1.setVisibility(View.INVISIBLE);
                }
                // tickSize follows the same rule for the price step buttons and the second price
                // hint.
                if (!TextUtils.isEmpty(owner.itemInfo.tickSize) && !owner.itemInfo.tickSize.equals("0")) {
                    owner.priceDecButton.setEnabled(true);
                    owner.priceIncButton.setEnabled(true);
                    owner.quoteLayout2 = (LinearLayout) owner.rootView.findViewById(TradeViewIds.go_layout_price_hint2);
                    owner.quoteLayout2.setVisibility(View.VISIBLE);
                } else {
                    owner.priceDecButton.setEnabled(false);
                    owner.priceIncButton.setEnabled(false);
                    owner.quoteLayout2 = (LinearLayout) owner.rootView.findViewById(TradeViewIds.go_layout_price_hint2);
                    owner.quoteLayout2.setVisibility(View.INVISIBLE);
                }
            }
            owner.onCurrencyHook();
            if (!hasData) {
                owner.notifyDismiss();
            }
        } else if (msg.what == 2) {
            if (owner.stkItem != null) {
                owner.updateItemView(owner.stkItem, false);
                owner.restorePendingInputs();
                if (owner.bestFiveVisible) {
                    owner.refreshBestFive();
                    owner.requestQuoteSubscription(owner.stkItem);
                    if (owner.rootView.findViewById(TradeViewIds.detial_layout_PriceView) != null) {
                        owner.rootView.findViewById(TradeViewIds.detial_layout_PriceView).setVisibility(View.VISIBLE);
                    }
                    if (owner.priceDetailWidget != null) {
                        owner.priceDetailWidget.setItemInfo(owner.stkItem, null);
                    }
                }
                // The tick table is keyed by product code unless tpParameters has a mark group for
                // the item's market type, in which case the market type is the key, with
                // itemInfo.tickRule used in both cases.
                String code = owner.itemInfo.productCode;
                if (owner.stkItem != null && owner.tpParameters.hasMarkGroup(owner.stkItem.marketType)) {
                    code = owner.stkItem.marketType;
                }
                TickInfoUtil.getInstance().loadGotickTicks(code, owner.itemInfo.tickRule);
                owner.resetPriceFromRequest();
                LinearLayout priceRow = (LinearLayout) owner.rootView.findViewById(TradeViewIds.go_layout_nowprice1);
                // The previous close is filled only while the go_layout_nowprice1 row is shown; an
                // empty yClose shows the NO_GO_YCLOSE_PRICE message, or the built-in default when
                // that property is missing.
                if (priceRow.getVisibility() == View.VISIBLE) {
                    owner.yesterdayCloseView = (TextView) priceRow.findViewById(TradeViewIds.go_nowprice1_TV_YCLOSE);
                    if (!TextUtils.isEmpty(owner.stkItem.yClose)) {
                        owner.yesterdayCloseView.setText(owner.stkItem.yClose);
                    } else {
                        owner.yesterdayCloseView.setText(owner.messageProperties.getProperty("NO_GO_YCLOSE_PRICE", "無提供昨收價"));
                    }
                }
            }
            owner.notifyDismiss();
        } else if (msg.what == 3) {
            owner.clearViewData();
            owner.resetFlags();
            // The best-five and price detail widgets are wiped only while bestFiveVisible is true,
            // and each is guarded against null.
            if (owner.bestFiveVisible) {
                if (owner.bestFiveView != null) {
                    owner.clearBestFive();
                }
                if (owner.priceDetailWidget != null) {
                    owner.priceDetailWidget.clear();
                }
            }
        } else if (msg.what == 5) {
            // Unlike code 2, this passes true to updateItemView and neither restores pending
            // inputs nor reloads tick rules.
            owner.refreshBestFive();
            owner.updateItemView(owner.stkItem, true);
            if (owner.rootView.findViewById(TradeViewIds.detial_layout_PriceView) != null) {
                owner.rootView.findViewById(TradeViewIds.detial_layout_PriceView).setVisibility(View.VISIBLE);
            }
            if (owner.priceDetailWidget != null) {
                owner.priceDetailWidget.setItemInfo(owner.stkItem, null);
            }
        } else if (msg.what == 6) {
            owner.openPage();
        } else if (msg.what == 7) {
            String rawText = (String) msg.obj;
            String displayText;
            // Keep only the text between the "|>0" marker and the last "|>" marker
            if (rawText.indexOf("|>0") != -1 && rawText.lastIndexOf("|>") > rawText.indexOf("|>0")) {
                // For "ab|>0hello|>" the result is "hello": indexOf gives 2, so the start is 5,
                // and the last "|>" is at 10. A lone "|>0" is itself the last "|>", so such text
                // is shown raw.
                displayText = rawText.substring(rawText.indexOf("|>0") + 3, rawText.lastIndexOf("|>"));
            } else {
                displayText = rawText;
            }
            ((TextView) owner.rootView.findViewById(TradeViewIds.tv_spreadsheet)).setText(displayText);
        } else if (msg.what == 8) {
            SecurityUtil.showNotice(owner.activity);
        }
    }
}
