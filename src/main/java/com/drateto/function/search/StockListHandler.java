/*
 * Runs as the callback of a StockListView's handler and applies the UI changes that the query
 * callbacks request by message code. Codes 0 and 1 show or hide the progress overlay, 4 loads a
 * stock list, 5 shows an error toast, 6 fills and expands the option list and 7 reports no data.
 * Handled codes return true. Any other code returns false, so the Handler falls back to its own
 * handleMessage.
 */
package com.drateto.function.search;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.drateto.variable.object.ExtendedInfo;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

class StockListHandler implements Handler.Callback {

    final StockListView stockListView;

    StockListHandler(StockListView stockListView) {
        this.stockListView = stockListView;
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0: // show progress
                stockListView.progressLayout.setVisibility(View.VISIBLE);
                return true;

            case 1: // hide progress
                stockListView.progressLayout.setVisibility(View.GONE);
                return true;

            case 4: // show stocks
                // The unchecked cast matches StockQueryCallback, which sends message 4 with the
                // parsed stock list in obj.
                ArrayList<STKItem> items = (ArrayList<STKItem>) msg.obj;
                stockListView.stockAdapter.setItems(items);
                stockListView.stockAdapter.notifyDataSetChanged();

                // hideProgress posts message 1, so the overlay is hidden by a later pass through
                // this same callback.
                stockListView.hideProgress();
                return true;

            case 5: // error
                Toast.makeText(stockListView.activity,"電文回傳錯誤",Toast.LENGTH_SHORT).show();
                stockListView.hideProgress();
                return true;

            case 6: // show options
                if (msg.obj != null) {
                    ExtendedInfo info = (ExtendedInfo) msg.obj;
                    stockListView.optionAdapter.setData(info);
                    stockListView.optionAdapter.notifyDataSetChanged();
                    int count = stockListView.optionAdapter.getGroupCount();
                    // Every group is expanded after the data changes, so all option rows show
                    // without the user opening groups.
                    for (int q = 0; q < count; q++) {
                        stockListView.optionList.expandGroup(q);
                    }
                } else {
                    ToastUtility.showToast(stockListView.activity, stockListView.strings.getProperty("LISTVIEW_NO_DATA"));
                }
                return true;

            case 7: // no data
                ToastUtility.showToast(stockListView.activity, stockListView.strings.getProperty("LISTVIEW_NO_DATA"));
                stockListView.hideProgress();
                return true;
        }

        return false;
    }
}
