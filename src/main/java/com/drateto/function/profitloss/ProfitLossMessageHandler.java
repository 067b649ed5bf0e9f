/*
 * Handles the fragment's UI messages on its looper: 0 rebuilds the screen from loaded profit/loss
 * data, 1 applies the chart toggle, and 2 applies a bar or row selection. For message 0 it chooses
 * between the up-tab layout (trend chart plus chartAdapter) and the down-tab layout (quarter
 * headers plus listAdapter). It feeds the chart and adapters from the cached profitLossFirst or
 * profitLossSecond picked by percentIndex, and applies showChart last. Senders include the tab and
 * column listeners, the telegram callbacks, the chart toggle and the touch listener. Returning
 * false for any other code lets the Handler fall back to its own handling.
 */
package com.drateto.function.profitloss;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.variable.object.nativeafter.NativeProfitLoss;
import com.drateto.variable.object.nativeafter.NativeProfitLossItem;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;

class ProfitLossMessageHandler implements Handler.Callback {

    final ProfitLossFragment owner;

    ProfitLossMessageHandler(ProfitLossFragment profitLossFragment) {
        owner = profitLossFragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // profit/loss data loaded
            case 0: {
                // A message without obj, as sent after a timeout or a rejected reply, only makes
                // the content visible and leaves the current views untouched.
                if (msg.obj != null) {
                    NativeProfitLoss tempData = (NativeProfitLoss) msg.obj;
                    // When neither cache is set, the no-data label replaces the content, whatever
                    // data the message carried.
                    if (owner.profitLossFirst == null && owner.profitLossSecond == null) {
                        owner.contentLayout.setVisibility(View.GONE);
                        owner.noDataLabel.setVisibility(View.VISIBLE);
                    } else {
                        owner.contentLayout.setVisibility(View.VISIBLE);
                        owner.noDataLabel.setVisibility(View.GONE);
                        // profitLossItems is indexed by functionIndex, so it needs an entry for
                        // each function value in use.
                        owner.spinnerItemText.setText(owner.profitLossItems[owner.functionIndex]);

                        ArrayList<NativeProfitLossItem> items;
                        if (owner.upTabSelected) {
                            owner.fourSeasonTitleLayout.setVisibility(View.VISIBLE);
                            owner.listItemLayout.setVisibility(View.GONE);

                            // With functionIndex 0 the chart draws pic_unit_q from the message's
                            // own data; otherwise it draws pic_total from the cache for the
                            // current percentIndex. The last argument passes that percentIndex, 0
                            // or 1.
                            if (owner.functionIndex == 0) {
                                if (owner.percentIndex == 0 && tempData != null) {
                                    owner.trendChart.loadTripleProfitLoss(tempData.pic_unit_q, owner.chartColors, 0);
                                } else if (owner.percentIndex == 1 && tempData != null) {
                                    owner.trendChart.loadTripleProfitLoss(tempData.pic_unit_q, owner.chartColors, 1);
                                }
                                owner.trendChart.postInvalidate();
                                owner.trendLayout.setVisibility(View.VISIBLE);
                            } else {
                                if (owner.percentIndex == 0 && owner.profitLossFirst != null) {
                                    owner.trendChart.loadTripleProfitLoss(owner.profitLossFirst.pic_total, owner.chartColors, 0);
                                } else if (owner.percentIndex == 1 && owner.profitLossSecond != null) {
                                    owner.trendChart.loadTripleProfitLoss(owner.profitLossSecond.pic_total, owner.chartColors, 1);
                                }
                                owner.trendChart.postInvalidate();
                                owner.trendLayout.setVisibility(View.VISIBLE);
                            }

                            // Reapplies the stored selection so a rebuilt chart keeps the same bar
                            // marked; right after a tab switch this is -1.
                            owner.trendChart.setSelectBarItem(owner.selectedItemIndex);
                            owner.chartAdapter.setFilterMode(owner.fourSeasonTimeIndex);
                        } else {
                            owner.listItemLayout.setVisibility(View.VISIBLE);
                            owner.fourSeasonTitleLayout.setVisibility(View.GONE);

                            if (owner.functionIndex == 0) {
                                owner.trendLayout.setVisibility(View.GONE);

                                // The three headers are set only when ensureValidIndexes accepts
                                // the list, each showing the quarter of one chosen column;
                                // tempData must be non-null on this tab.
                                if (owner.ensureValidIndexes(tempData.list_unit_q)) {
                                    owner.q1Item.setText(tempData.list_unit_q.get(owner.item1Index).quarter);
                                    owner.q2Item.setText(tempData.list_unit_q.get(owner.item2Index).quarter);
                                    owner.itemQList.setText(tempData.list_unit_q.get(owner.item3Index).quarter);
                                }
                            } else {
                                owner.trendLayout.setVisibility(View.GONE);

                                if (owner.ensureValidIndexes(tempData.list_total)) {
                                    owner.q1Item.setText(tempData.list_total.get(owner.item1Index).quarter);
                                    owner.q2Item.setText(tempData.list_total.get(owner.item2Index).quarter);
                                    owner.itemQList.setText(tempData.list_total.get(owner.item3Index).quarter);
                                }
                            }

                            // The down tab re-arms the subject selector: open drawable, 5 dp
                            // padding, and a click that reopens the popup.
                            owner.subjectItem.setCompoundDrawables(null, null, owner.subjectOpenDrawable, null);
                            owner.subjectItem.setCompoundDrawablePadding((int) DimensionTextUtility.scaleDp(owner.activity, 5));
                            owner.subjectItem.setOnClickListener(new QuarterSelectorReopenListener(this));
                        }

                        // The adapter follows the tab; in percentage mode the up tab goes through
                        // setItemsAndPercent with true.
                        if (owner.upTabSelected) {
                            owner.listView.setAdapter(owner.chartAdapter);
                            if (owner.percentIndex == 0 && owner.profitLossFirst != null) {
                                items = owner.getProfitLossList(owner.profitLossFirst);
                                owner.chartAdapter.setItems(items);
                            } else if (owner.percentIndex == 1 && owner.profitLossSecond != null) {
                                items = owner.getProfitLossList(owner.profitLossSecond);
                                owner.chartAdapter.setItemsAndPercent(items, true);
                            }

                            owner.chartAdapter.setSelectedIndex(owner.selectedItemIndex);
                            // After the adapter swap, invalidation makes the list rebuild its rows
                            // from scratch.
                            owner.chartAdapter.notifyDataSetInvalidated();
                        } else {
                            owner.listView.setAdapter(owner.listAdapter);
                            if (owner.percentIndex == 0 && owner.profitLossFirst != null) {
                                owner.listAdapter.setData(owner.profitLossFirst);
                            } else if (owner.percentIndex == 1 && owner.profitLossSecond != null) {
                                owner.listAdapter.setData(owner.profitLossSecond);
                            }
                            owner.listAdapter.notifyDataSetInvalidated();
                        }

                        // A true showChart hides the trend layout even when it was made visible
                        // above, the same rule message 1 applies.
                        if (owner.showChart) {
                            owner.trendLayout.setVisibility(View.GONE);
                        }
                    }

                } else {
                    owner.contentLayout.setVisibility(View.VISIBLE);
                    owner.noDataLabel.setVisibility(View.GONE);
                }
                break;
            }
            // chart visibility toggled
            case 1: {
                if (owner.showChart) {
                    owner.trendLayout.setVisibility(View.GONE);
                } else {
                    owner.trendLayout.setVisibility(View.VISIBLE);
                }
                // Rows re-bind after the layout change.
                owner.listAdapter.notifyDataSetChanged();
                break;
            }
            // chart bar selected
            case 2: {
                owner.chartAdapter.setSelectedIndex(owner.selectedItemIndex);
                owner.chartAdapter.notifyDataSetInvalidated();
                // The sender sets selectedItemIndex before posting; here the adapter highlight,
                // list scroll position and chart bar all take that same index.
                owner.listView.setSelection(owner.selectedItemIndex);

                owner.trendChart.setSelectBarItem(owner.selectedItemIndex);
                owner.trendChart.invalidate();
                break;
            }
            default:
                return false;
        }
        return true;
    }
}
