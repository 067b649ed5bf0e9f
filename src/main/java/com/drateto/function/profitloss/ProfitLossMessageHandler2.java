/*
 * Applies page updates on the handler's thread, keyed by msg.what. Message 0 carries a
 * NativeProfitLoss, or null, and rebuilds the selector label, trend chart and trend list from it.
 * Message 1 switches between chart and table after a toggle, and message 2 moves the trend list
 * and chart selection to page.selectedTrendIndex. The popup listeners and
 * TelegramResponseListener2 send 0, and ChartToggleRunnable5 sends 1.
 */
package com.drateto.function.profitloss;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.variable.object.nativeafter.NativeProfitLoss;
import com.drateto.variable.object.nativeafter.NativeProfitLossItem;

import java.util.ArrayList;

class ProfitLossMessageHandler2 implements Handler.Callback {
    final FinancialRatioFragment page;

    ProfitLossMessageHandler2(FinancialRatioFragment page) {
        this.page = page;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0: {
                // A null payload, as posted after a failed or closed request, only shows the
                // content area and hides the no-data label; the chart and list keep what they last
                // showed.
                if (msg.obj == null) {
                    page.contentLayout.setVisibility(View.VISIBLE);
                    page.noDataLabel.setVisibility(View.GONE);
                    return true;
                }

                NativeProfitLoss profitLoss = (NativeProfitLoss) msg.obj;
                page.selectorText.setText(page.profitLossItems[page.functionItemIndex]);
                page.seasonTitleLayout.setVisibility(View.VISIBLE);
                page.listItemLayout.setVisibility(View.GONE);

                // Function item 0 charts the per-unit quarterly list and any other item charts the
                // total list. picMode is not consulted here.
                if (page.functionItemIndex == 0) {
                    page.trendView.setQuarterData(profitLoss.pic_unit_q, page.trendColors);
                    page.trendView.postInvalidate();
                    page.trendLayout.setVisibility(View.VISIBLE);
                } else {
                    page.trendView.setQuarterData(profitLoss.pic_total, page.trendColors);
                    page.trendView.postInvalidate();
                    page.trendLayout.setVisibility(View.VISIBLE);
                }

                // The selection and page.seasonIndex are pushed to the chart and trend adapter
                // before the list takes the adapter, so the first bind already reflects them.
                page.trendView.setSelectBarItem(page.selectedTrendIndex);
                page.trendAdapter.setFilterMode(page.seasonIndex);
                page.trendView.setSelectLineIndex(page.selectedTrendIndex);
                page.listView.setAdapter(page.trendAdapter);

                // Trend rows come from getDisplayItems on the stored data set for the current
                // requestState, not from msg.obj. When that set is null, the adapter keeps its
                // previous items.
                if (page.requestState == 0 && page.profitLoss != null) {
                    ArrayList<NativeProfitLossItem> items = page.getDisplayItems(page.profitLoss);
                    page.trendAdapter.setItems(items);
                } else if (page.requestState == 1 && page.profitLossCopy != null) {
                    ArrayList<NativeProfitLossItem> items = page.getDisplayItems(page.profitLossCopy);
                    page.trendAdapter.setItems(items);
                }

                page.trendAdapter.notifyDataSetChanged();
                // When showChart is true, the trend layout is hidden and the table adapter is
                // loaded with msg.obj. Either way the message counts as handled.
                if (page.showChart) {
                    page.trendLayout.setVisibility(View.GONE);
                    page.listAdapter.setProfitLoss(profitLoss);
                    return true;
                }
                return true;
            }
            // Trend layout visibility follows showChart, and the table adapter rebuilds its rows.
            case 1: {
                if (page.showChart) {
                    page.trendLayout.setVisibility(View.GONE);
                } else {
                    page.trendLayout.setVisibility(View.VISIBLE);
                }

                page.listAdapter.notifyDataSetChanged();
                return true;
            }
            // Syncs the trend adapter's selection, the list scroll position and the chart bar to
            // selectedTrendIndex, then redraws the chart at once.
            case 2: {
                page.trendAdapter.setSelectedIndex(page.selectedTrendIndex);
                page.trendAdapter.notifyDataSetInvalidated();
                page.listView.setSelection(page.selectedTrendIndex);
                page.trendView.setSelectBarItem(page.selectedTrendIndex);
                page.trendView.invalidate();
                return true;
            }
            default:
                // Returning false for other codes lets the Handler's own handleMessage process
                // them.
                return false;
        }
    }
}
