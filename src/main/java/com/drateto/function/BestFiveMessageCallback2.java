/*
 * Applies numbered messages to the best-five view of a BestFiveFragment2 on the handler's thread.
 * Codes 0 and 3 may replace the fragment's shared stockItem from msg.obj (QuoteRequestCallback
 * posts code 0 this way). Codes 1 and 2 redraw, code 4 starts a load, and code 5 shows the
 * not-supported panel. A stopped fragment or an unknown code makes handleMessage return false.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.drateto.variable.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.DimensionTextUtility;

class BestFiveMessageCallback2 implements Handler.Callback {
    final BestFiveFragment2 fragment;

    BestFiveMessageCallback2(BestFiveFragment2 f) {
        this.fragment = f;
    }

    @Override
    public boolean handleMessage(Message msg) {

        // Once the fragment is stopped, every message is reported as unhandled and no view is
        // touched.
        if (fragment.stopped) {
            return false;
        }
        switch (msg.what) {
            case 0: // refresh all
                // In composite mode msg.obj is ignored and the view is redrawn from the stockItem
                // the fragment already holds.
                if (!fragment.composite && msg.getData() != null)
                    fragment.stockItem = (STKItem) msg.obj;
                fragment.bestFiveView.setItemData(fragment.stockItem);
                // In show mode 0 outside new-stock detail, market types "03" and "10" both mark
                // the item virtual; otherwise only "03" does. For example, "10" gives true in the
                // first branch and false in the second, and a null item or market type gives
                // false.
                if (AppState.showMode == 0 && !fragment.newStockDetail)
                    fragment.bestFiveView.setVirtual(fragment.stockItem != null && fragment.stockItem.marketType != null &&
                            (fragment.stockItem.marketType.equals("03")|| fragment.stockItem.marketType.equals("10")));
                else fragment.bestFiveView.setVirtual(fragment.stockItem != null && fragment.stockItem.marketType != null &&
                        fragment.stockItem.marketType.equals("03") ? true : false);
                fragment.bestFiveView.setNewStockDetail(fragment.newStockDetail);
                // The parent refresh runs only under the same show-mode condition, and only when
                // the parent is a BestFiveFragment3.
                if (AppState.showMode == 0 && !fragment.newStockDetail) {
                    if (fragment.getParentFragment() instanceof BestFiveFragment3)
                    ((BestFiveFragment3) fragment.getParentFragment()).requestRefresh();
                }
                fragment.bestFiveView.invalidate();
                break;
            case 1: // set text size
                // Sizes are dp values scaled for the activity: 20 for the main text, 14 for the
                // top text and 20 for the top height.
                fragment.bestFiveView.setTextSize(DimensionTextUtility.scaleDp(fragment.activity, 20));
                fragment.bestFiveView.setTopTextSize(DimensionTextUtility.scaleDp(fragment.activity, 14));
                fragment.bestFiveView.setTopHeight(DimensionTextUtility.scaleDp(fragment.activity, 20));
                fragment.bestFiveView.invalidate();
                break;
            case 3: // show request
                // Unlike code 0, this case takes msg.obj without checking the bundle, and it skips
                // the virtual flag and the parent refresh.
                if (!fragment.composite)
                    fragment.stockItem = (STKItem) msg.obj;
                fragment.bestFiveView.setItemData(fragment.stockItem);
                fragment.bestFiveView.invalidate();
                break;
            case 2: // set item
                fragment.bestFiveView.setItemData(fragment.stockItem);
                fragment.bestFiveView.invalidate();
                break;
            case 4: // load data
                fragment.loadStockData();
                break;
            case 5: // show message
                // This needs a non-null stockItem; its category2 text goes into the child view
                // tagged "Text".
                TextView textView = (TextView) fragment.notSupportView.findViewWithTag("Text");
                textView.setText(fragment.stockItem.category2);
                fragment.notSupportView.setVisibility(View.VISIBLE);
                break;
            // Returning false lets the Handler fall back to its own handleMessage.
            default:
                return false;
        }
        return true;
    }
}
