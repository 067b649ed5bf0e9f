/*
 * Runs on uiHandler and applies events from the fragment's listeners and requests to its views. It
 * rebuilds a menu layer, shows a result page with its pager, or shows the timeout, empty-keyword
 * or speech outcome. It reads and writes the fragment's package fields directly, so it must run on
 * the thread that owns those views.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.drateto.variable.object.StockPage;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;

// Message codes: 0 second layer, 1 first layer, 2 search result, 3 timeout, 4 empty keyword, 5 speech text
class TypeQuoteHandlerCallback implements Handler.Callback {

    final BaseTypeQuoteFragment3 fragment;

    TypeQuoteHandlerCallback(BaseTypeQuoteFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        boolean result;
        switch (msg.what) {
            case 0:
                // Both layer cases rebuild with the inflater and container saved in onCreateView,
                // then refresh the menu list adapter.
                fragment.buildSecondLayer(fragment.layoutInflater, fragment.container);
                fragment.listAdapter.notifyDataSetChanged();
                result = true;
                break;
            case 1:
                fragment.buildFirstLayer(fragment.layoutInflater, fragment.container);
                fragment.listAdapter.notifyDataSetChanged();
                result = true;
                break;
            case 2:
                StockPage stockPage = (StockPage) msg.obj;
                fragment.quoteData = stockPage;
                // A search result always hides the layer menu list.
                fragment.listView.setVisibility(View.GONE);
                // A null page or a zero total counts as no match.
                if (stockPage != null && stockPage.totalCount != 0) {
                    fragment.noMatchLayout.setVisibility(View.GONE);
                    fragment.totalCount = stockPage.totalCount;
                    // Example: a totalCount of 450 with a pageSize of 200 shows the pager at 1/3,
                    // while 150 hides it.
                    if (fragment.totalCount > fragment.pageSize) {
                        fragment.showPager();
                    } else {
                        fragment.hidePager();
                    }
                    fragment.recyclerView.setVisibility(View.VISIBLE);
                    // The adapter is created once and reused. Later pages re-attach it to the
                    // grid, swap its data and notify it.
                    if (fragment.recyclerAdapter == null) {
                        fragment.recyclerAdapter = new StockMenuAdapter(fragment);
                        fragment.recyclerAdapter.setStockList(stockPage);
                        fragment.recyclerView.setAdapter(fragment.recyclerAdapter);
                    } else {
                        fragment.recyclerView.setAdapter(fragment.recyclerAdapter);
                        fragment.recyclerAdapter.setStockList(stockPage);
                        fragment.recyclerAdapter.notifyDataSetChanged();
                    }
                } else {
                    fragment.noMatchLayout.setVisibility(View.VISIBLE);
                    fragment.recyclerView.setVisibility(View.GONE);
                }
                // Host data is cleared after every result, whether or not it matched.
                fragment.host.clearData();
                result = true;
                break;
            case 3:
                TextView textView = (TextView) fragment.noMatchLayout.findViewById(ViewIds.no_match_text);
                // The timeout text reuses the no-match view at full screen width in white.
                DimensionTextUtility.setFittedTextColor(textView,
                    fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"),
                    (int) DimensionTextUtility.getScreenWidth(fragment.activity),
                    DimensionTextUtility.scaleDp(fragment.activity, 16), Color.WHITE);
                fragment.noMatchLayout.setVisibility(View.VISIBLE);
                result = true;
                break;
            case 4:
                Toast.makeText(fragment.activity, fragment.props.getProperty("PROMPT_INPOUT_PRODUCT_INFO"), Toast.LENGTH_SHORT).show();
                fragment.host.clearData();
                result = true;
                break;
            case 5:
                if (msg.obj != null) {
                    ArrayList<String> searchResult = (ArrayList) msg.obj;
                    // Only the first recognition candidate is used, and it just fills the box. No
                    // search starts until the button is pressed.
                    fragment.searchEdit.setText((CharSequence) searchResult.get(0));
                } else {
                    ToastUtility.showToast(fragment.activity, fragment.props.getProperty("SPEECH_TO_TEXT_ERROR"));
                }
                result = true;
                break;
            default:
                // Returning false lets Handler pass the message on to its own handleMessage.
                result = false;
                break;
        }
        return result;
    }
}
