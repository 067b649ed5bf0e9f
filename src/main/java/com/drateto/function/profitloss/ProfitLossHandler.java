/*
 * Runs the fragment's UI updates on the handler's thread, keyed by the message's what value.
 * Message 0 carries a loaded data set and rebuilds the screen from it: the no-data label, the
 * season column titles, the chart the tab calls for, and the trend list. Message 2 pushes
 * selectedChartIndex to the list and both charts. Message 1 reapplies chart visibility after the
 * chart/list toggle. All three read fragment state that the click listeners set before sending, so
 * those fields must be updated first.
 */
package com.drateto.function.profitloss;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.variable.object.nativeafter.NativeProfitLoss;
import com.drateto.variable.object.nativeafter.NativeProfitLossItem;

import java.util.ArrayList;

class ProfitLossHandler implements Handler.Callback {
    final ProfitAbilityFragment owner;

    ProfitLossHandler(ProfitAbilityFragment owner) {
        this.owner = owner;
    }

    // what 0: redraw with the loaded data, 1: toggle chart/list, 2: sync the selected row with the charts
    public boolean handleMessage(Message message) {
        // Any other what value is reported as unhandled so that the Handler can process it itself.
        boolean handled = true;
        switch (message.what) {
            default:
                handled = false;
                break;
            case 0:
                if (message.obj != null) {
                    NativeProfitLoss profitLoss;
                    profitLoss = (NativeProfitLoss) message.obj;

                    // Whatever object arrives, the empty state depends only on the fragment's
                    // cached unitProfitLoss and totalProfitLoss. When both are null, the content
                    // hides and the no-data label shows.
                    if ((owner.unitProfitLoss == null) && (owner.totalProfitLoss == null)) {
                        owner.contentLayout.setVisibility(View.GONE);
                        owner.noDataLabel.setVisibility(View.VISIBLE);
                        return true;
                    }

                    owner.contentLayout.setVisibility(View.VISIBLE);
                    owner.noDataLabel.setVisibility(View.GONE);

                    // The label shows the chosen profit item's name, so functionItemIndex must be
                    // within profitLossItems.
                    owner.profitItemText.setText(owner.profitLossItems[owner.functionItemIndex]);

                    // The up tab uses five season columns and the other tab uses two.
                    if (owner.upTabSelected) {
                        owner.seasonContentTitle1.setVisibility(View.VISIBLE);
                        owner.seasonContentTitle2.setVisibility(View.VISIBLE);
                        owner.seasonContentTitle3.setVisibility(View.VISIBLE);
                        owner.seasonContentTitle4.setVisibility(View.VISIBLE);
                        owner.seasonContentTitle5.setVisibility(View.VISIBLE);
                        owner.seasonContentTitle6.setVisibility(View.GONE);
                        owner.seasonContentTitle7.setVisibility(View.GONE);
                    } else {
                        owner.seasonContentTitle1.setVisibility(View.GONE);
                        owner.seasonContentTitle2.setVisibility(View.GONE);
                        owner.seasonContentTitle3.setVisibility(View.GONE);
                        owner.seasonContentTitle4.setVisibility(View.GONE);
                        owner.seasonContentTitle5.setVisibility(View.GONE);
                        owner.seasonContentTitle6.setVisibility(View.VISIBLE);
                        owner.seasonContentTitle7.setVisibility(View.VISIBLE);
                    }

                    if (owner.upTabSelected) {
                        owner.trendLayout.setVisibility(View.VISIBLE);
                        owner.profitRateLayout.setVisibility(View.GONE);

                        // Item 0 charts the payload's quarterly series. Any other item charts
                        // the payload's pic_total.
                        if (owner.functionItemIndex == 0) {
                            owner.trendChart.loadProfitLossRatio(profitLoss.pic_unit_q, owner.barColors, 0);
                            owner.trendChart.postInvalidate();
                        } else {
                            owner.trendChart.loadProfitLossRatio(profitLoss.pic_total, owner.barColors, 0);
                            owner.trendChart.postInvalidate();
                        }

                        // The selected line is reapplied after reloading so that a kept selection,
                        // or -1 for none, survives the redraw.
                        owner.trendChart.setSelectLineIndex(owner.selectedChartIndex);
                    } else {
                        owner.trendLayout.setVisibility(View.GONE);
                        owner.profitRateLayout.setVisibility(View.VISIBLE);

                        // As on the up tab, item 0 uses the quarterly list and any other item uses
                        // the total list. The last argument is 1 here and 0 for the trend chart.
                        if (owner.functionItemIndex == 0) {
                            owner.profitRateChart.loadProfitLossRatio(profitLoss.list_unit_q, owner.lineColors, 1);
                            owner.profitRateChart.postInvalidate();
                        } else {
                            owner.profitRateChart.loadProfitLossRatio(profitLoss.list_total, owner.lineColors, 1);
                            owner.profitRateChart.postInvalidate();
                        }
                    }

                    // The list always shows trendAdapter and always takes its rows from
                    // unitProfitLoss, whichever object the message carried. When unitProfitLoss is
                    // null, the adapter keeps its previous items.
                    owner.basedataListView.setAdapter(owner.trendAdapter);
                    if (owner.unitProfitLoss != null) {
                        ArrayList<NativeProfitLossItem> displayItems;

                        displayItems = owner.getDisplayItems(owner.unitProfitLoss);
                        owner.trendAdapter.setItems(displayItems);
                    }
                    // Passes the season popup's choice to the adapter as its filter mode.
                    owner.trendAdapter.setFilterMode(owner.fourSeasonTimeIndex);
                    owner.trendAdapter.notifyDataSetChanged();
                    owner.trendAdapter.notifyDataSetInvalidated();

                    // List mode overrides the chart layout visibility set above.
                    if (owner.showChart) {
                        owner.trendLayout.setVisibility(View.GONE);
                        owner.profitRateLayout.setVisibility(View.GONE);
                    }
                } else {
                    // A null payload still shows the content area and hides the no-data label,
                    // leaving the charts and the list as they were.
                    owner.contentLayout.setVisibility(View.VISIBLE);
                    owner.noDataLabel.setVisibility(View.GONE);
                }

                break;

            // Syncs one selection across the list and both charts, and scrolls the list to the
            // selected row.
            case 2:
                owner.trendAdapter.setSelectedIndex(owner.selectedChartIndex);
                owner.trendAdapter.notifyDataSetInvalidated();
                owner.basedataListView.setSelection(owner.selectedChartIndex);
                owner.trendChart.setSelectBarItem(owner.selectedChartIndex);
                owner.trendChart.invalidate();
                owner.profitRateChart.setSelectBarItem(owner.selectedChartIndex);
                owner.profitRateChart.invalidate();
                return true;
            // When showChart is true the screen is in list mode, so both chart layouts hide.
            // Otherwise only the current tab's chart is shown, and the other is left as it was.
            case 1:
                if (owner.showChart) {
                    owner.trendLayout.setVisibility(View.GONE);
                    owner.profitRateLayout.setVisibility(View.GONE);
                } else if (owner.upTabSelected) {
                    owner.trendLayout.setVisibility(View.VISIBLE);
                } else {
                    owner.profitRateLayout.setVisibility(View.VISIBLE);
                }

                // Refreshes basedataAdapter so that its rows redraw for the new mode.
                owner.basedataAdapter.notifyDataSetChanged();
                handled = true;
        }

        return handled;
    }
}
