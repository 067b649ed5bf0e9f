/*
 * Runs the quote fragment's handler messages: 0 and 1 rebuild the detail or market list, 2 shows a
 * search result page, 3 a timeout notice, 4 a prompt to enter a product, and 5 recognized speech.
 * Codes it does not know return false, so Handler falls back to its own handleMessage.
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

class QuoteMessageCallback2 implements Handler.Callback {
    final BaseTypeQuoteFragment owner;

    QuoteMessageCallback2(BaseTypeQuoteFragment owner) {
        this.owner = owner;
    }

    public boolean handleMessage(Message msg) {
        boolean result = true;

        switch (msg.what) {
            case 0:
                // 切換背板為detail
                owner.createDetailListView(owner.layoutInflater, owner.container);
                // After the subclass rebuilds the layer view, the market list adapter is told its
                // data changed.
                owner.listAdapter.notifyDataSetChanged();
                break;
            case 1:
                // 切換背板為main
                owner.createMarketListView(owner.layoutInflater, owner.container);
                owner.listAdapter.notifyDataSetChanged();
                break;
            case 2:
                // 商品搜尋結果的處理
                StockPage data = (StockPage) msg.obj;
                owner.quoteResult = data;
                owner.listView.setVisibility(View.GONE);
                // A null or zero-count result shows the no-match panel; totalCount and the page
                // bar keep their previous state.
                if (data == null || data.totalCount == 0) {
                    owner.noMatchLayout.setVisibility(View.VISIBLE);
                    owner.recyclerView.setVisibility(View.GONE);
                } else {
                    owner.noMatchLayout.setVisibility(View.GONE);
                    owner.totalCount = data.totalCount;
                    // showPageInfo runs only when there is more than one page; otherwise the bar
                    // is hidden directly.
                    if (owner.totalCount > owner.pageSize) {
                        owner.showPageInfo();
                    } else {
                        owner.hidePageBar();
                    }
                    owner.recyclerView.setVisibility(View.VISIBLE);
                    // The grid adapter is made on the first result and reused after that,
                    // receiving each new page and a refresh.
                    if (owner.gridAdapter == null) {
                        owner.gridAdapter = new MenuAdapter7(owner);
                        owner.gridAdapter.setData(data);
                        owner.recyclerView.setAdapter(owner.gridAdapter);
                    } else {
                        owner.recyclerView.setAdapter(owner.gridAdapter);
                        owner.gridAdapter.setData(data);
                        owner.gridAdapter.notifyDataSetChanged();

                    }
                }
                // The host is cleared whether or not the search matched.
                owner.host.clearData();
                break;
            case 3:
                // 顯示電文逾時訊息
                TextView timeout = (TextView) owner.noMatchLayout.findViewById(ViewIds.no_match_text);
                // The timeout text replaces the no-match message and stays for later empty
                // results, since case 2 only toggles the panel's visibility.
                DimensionTextUtility.setFittedTextColor(timeout, owner.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"), (int) DimensionTextUtility.getScreenWidth(owner.activity), DimensionTextUtility.scaleDp(owner.activity, 16), Color.WHITE);
                owner.noMatchLayout.setVisibility(View.VISIBLE);
                break;
            case 4:
                // 提示輸入商品資訊
                Toast.makeText(owner.activity, owner.props.getProperty("PROMPT_INPOUT_PRODUCT_INFO"), Toast.LENGTH_SHORT).show();
                owner.host.clearData();
                break;
            case 5:
                // 語音辨識的回傳結果
                if (msg.obj != null) {
                    // Only the first recognized string fills the box; the list must hold at least
                    // one entry.
                    ArrayList<String> textList = (ArrayList<String>) msg.obj;
                    owner.searchEdit.setText(textList.get(0));
                } else {
                    ToastUtility.showToast(owner.activity, owner.props.getProperty("SPEECH_TO_TEXT_ERROR"));
                }
                break;
            default:
                result = false;
        }

        return result;
    }
}
