/*
 * Applies UI work that the frame and its listeners post to handler4, reading and writing the
 * frame's package-visible fields directly. The frame sends code 0 for a pane change and code 1 for
 * a stock change. QueryCallback sends 4 for a query error, and PushListener3 sends 5 for a push
 * update. Code 6 clears loading and shows a toast, and code 3 is accepted with no work. Unknown
 * codes return false, so the handler falls through to its default handling.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.drateto.function.object.AppState;
import com.drateto.variable.object.EnumSet;
import com.drateto.variable.object.STKItem;
import com.drateto.widget.text.DialogUtils;

class MessageCallback3 implements Handler.Callback {

    private final StockDetailFrame2 outer;

    MessageCallback3(StockDetailFrame2 outer) {
        this.outer = outer;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:

                // msg.obj is the BEFORE_STATUS/AFTER_STATUS bundle built in onNotify. Observers
                // are notified before the frame's own hook runs.
                AppState.bgrHelper.notifyObservers(EnumSet.ObserverType.WINDOW_CHANGE, (Bundle) msg.obj, null);
                outer.onFrameStatusChanged();

                return true;

            case 1:

                // Stock switched: the title and subtitle are updated, the detail fragment is
                // rebound to the new item, and fresh data is queried; the reply arrives through
                // QueryCallback.
                outer.slidingView.setTextName(outer.items.get(outer.index).name);
                outer.setupSlidingMenu();
                outer.detailFragment.onItemSelected(outer.items.get(outer.index));
                outer.detailFragment.onDismiss();
                outer.requestStockDetail();

                return true;

            // Sent right after code 1 by onNotify; nothing further is needed.
            case 3:
                return true;

            case 4:

                DialogUtils.createSimpleDialog(outer.activity, (String) msg.obj).show();

                return true;

            case 5: {
                STKItem item = outer.items.get(outer.index);

                // The detail fragment is fetched again from its container because the back stack
                // may have replaced it. The stored item is paired with the raw push item in
                // msg.obj.
                outer.detailFragment = (BaseFragment) outer.getChildFragmentManager().findFragmentById(ViewIds.fragment_stock_detail_old);
                outer.detailFragment.onItemPairSelected(item, (STKItem) msg.obj);
                try {
                    // Same subtitle format as setupSlidingMenu. A null field shows "--"; for
                    // example, a null exchange with currency X starts "--/X".
                    String exchange = item.exchange == null ? "--" : item.exchange;
                    String currency = item.currency == null ? "--" : item.currency;
                    String prefix = item.prefix == null ? "--" : item.prefix;
                    String category = item.category == null ? "--" : item.category;
                    String tradeUnit = item.tradeUnit == null ? "--" : item.tradeUnit;
                    outer.stockTimeView.setText(String.format("%s/%s %s:%s:%s", exchange, currency, prefix, category, tradeUnit));

                } catch (Exception e) {
                    outer.stockTimeView.setText("--/-- --:--:--");
                }

                return true;
            }
            case 6:

                // Loading state is cleared before the toast. A null obj toasts an empty string
                // rather than failing.
                outer.host.clearData();
                Toast.makeText(outer.activity, msg.obj != null ? msg.obj.toString() : "",
                        Toast.LENGTH_SHORT).show();

                return true;

            default:
                return false;
        }
    }
}
