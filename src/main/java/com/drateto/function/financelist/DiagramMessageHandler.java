/*
 * Carries out the steps of the quote cycle, chosen by msg.what: 0 decodes a telegram and applies
 * its quotes; 1 builds per-chart sequence numbers and requests the next quotes; 3 ends a page
 * switch and tells the listener; 4 fills the current list adapter and restores saved expansion; 5
 * restores the scroll position; 6 shows a no-response toast. All of this state lives on the shared
 * FinanceListManager. The link callbacks post codes 1 and 6, the page listener posts 3, and the
 * pager adapter posts 5.
 */
package com.drateto.function.financelist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.drateto.network.NetworkLogger;
import com.drateto.telegram.parser.ParserTelegram;
import com.drateto.variable.object.QuoteDataSet;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.variable.utility.ToastUtility;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

class DiagramMessageHandler implements Handler.Callback {

    final FinanceListManager diagram;

    DiagramMessageHandler(FinanceListManager diagram) {

        this.diagram = diagram;
    }

    @Override
    public boolean handleMessage(Message msg) {

        List<StockGridItem> items;
        switch (msg.what) {
            //取得資料後解碼
            case 0:
                // msg.obj holds the raw telegram text, and a null parse result leaves every quote
                // unchanged. The "isReal" extra tells applyQuotes whether the quotes are real-time
                // or delayed.
                ArrayList<QuoteDataSet> quoteList = ParserTelegram.parseQuoteDataSets(msg.obj.toString());

                if (quoteList != null) {
                    Bundle b = msg.getData();

                    boolean realTime = b.getBoolean("isReal");
                    diagram.applyQuotes(quoteList, realTime);
                }
                break;

            //開始定時取百變石柱圖資料, 另一方面呼叫物件要求QUOTE
            case 1:
                boolean realTime = (boolean) msg.obj;

                // msg.obj is the Boolean set by the link callbacks: true selects the real-time
                // list, false the delayed list.
                items = realTime ? diagram.realTimeItems : diagram.delayedItems;

                if (items != null) {
                    int nSize = items.size();
                    Bundle bundles = new Bundle();

                    for (int i = 0; i < nSize; i++) {

                        StockGridItem item = items.get(i);
                        if (item != null && item.getChartData() != null) {

                            // Each chart's entry, keyed by its title, asks for data from the next
                            // sequence number. Indices ending in 42 request from 43, and an empty
                            // index list requests from 0.
                            ArrayList<Integer> indices = item.getChartData().indices;

                            if (indices.size() == 0) {
                                bundles.putInt(item.getChartData().title, 0);
                            } else {
                                bundles.putInt(item.getChartData().title, indices.get(indices.size() - 1) + 1);//要求股票所傳回訊息的vSeq
                            }
                        }
                    }

                    if (realTime) {
                        diagram.requestRealTimeQuotes(diagram.realTimeItems, bundles);
                    } else {
                        diagram.requestDelayedQuotes(diagram.delayedItems, bundles);
                    }
                }
                break;

            case 3:
                // Ends a page switch that is still marked as running by setting ready and clearing
                // pageSwitching. The bundle carries the "PagePosition" set by DiagramPageListener
                // and is passed on as dispatch type 6.
                if (diagram.pageSwitching) {
                    diagram.ready = true;
                    diagram.stockListLoaded = false;
                    diagram.pageSwitching = false;
                }

                Bundle b = msg.getData();
                diagram.callback.dispatch(6, b, null);
                break;

            case 4:
                b = msg.getData();

                DiagramListAdapter diagramAdapter = diagram.currentAdapter();

                if (diagramAdapter != null) {
                    // Items and the options bundle go to the adapter of the page now shown. ready
                    // is set only when that adapter exists.
                    diagramAdapter.updateItems(diagram.items, b);

                    diagramAdapter.setTitle(diagram.tabName);
                    diagramAdapter.setShowDetails(diagram.expanded);
                    diagram.ready = true;

                    // Saved per-stock state is keyed by stock code. Each item with that code gets
                    // the saved bundles and is expanded again. Empty lists are skipped.
                    if (diagram.pendingState != null) {
                        for (String key : diagram.pendingState.keySet()) {
                            for (int i = 0; i < diagram.items.size(); i++) {
                                StockGridItem item = diagram.items.get(i);

                                if (item.item != null && item.item.code.equals(key)) {
                                    ArrayList<Bundle> stateList = diagram.pendingState.getParcelableArrayList(key);
                                    if (stateList.size() > 0) {
                                        item.setBundles(stateList);
                                        diagramAdapter.expandGroup(item);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    NetworkLogger.log("diagramAdapter == null");
                }
                break;

            case 5:
                // The live page is found by its "RecyclerView#" tag and is null before it exists.
                // The stored position is applied only when resetScroll is set.
                DiagramPagerAdapter adapter = (DiagramPagerAdapter) diagram.viewPager.getAdapter();
                View liveView = adapter.findPageView(diagram.viewPager);
                RecyclerView view = null;
                if (liveView != null) {
                    view = (RecyclerView) liveView;
                }

                if (view != null && diagram.resetScroll) {
                    RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
                    layoutManager.scrollToPosition(diagram.scrollPosition);
                }
                break;
            case 6: {
                Properties proper = ConfigLoader.loadMessageProperties(diagram.activity);
                ToastUtility.makeToast(diagram.activity, proper.getProperty("URLS_ARE_NO_RESPONSE"), Toast.LENGTH_LONG).show();
                break;
            }
            default:
                break;
        }

        // Every code, unknown ones included, returns true, so the Handler's own handleMessage
        // never runs.
        return true;
    }
}
