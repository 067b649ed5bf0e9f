/*
 * Applies queued updates to CorpFragment's views, reading and writing the fragment's
 * package-private fields. A data reply queues 3 and then 0. A chart touch queues 2, which
 * refreshes the list and then queues 1 to move the chart highlight. Tab clicks and request 1001 in
 * onActivityResult queue 0 directly.
 */
package com.drateto.function.profitloss;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

// 0: refresh all views, 1: update the chart selection, 2: sync the list selection, 3: store new data
class MessageCallback implements Handler.Callback {
    final CorpFragment fragment;

    MessageCallback(CorpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                try {
                    // Valid data means a root object whose rc is "000". Anything else, including a
                    // missing rc that makes getString throw, shows the no-data label and returns
                    // early, leaving charts and tabs unchanged.
                    if (fragment.responseData != null && fragment.responseData.has("root")
                            && fragment.responseData.getJSONObject("root").getString("rc").equals("000")) {
                        fragment.contentLayout.setVisibility(View.VISIBLE);
                        fragment.noDataLabel.setVisibility(View.GONE);
                    } else {
                        fragment.contentLayout.setVisibility(View.GONE);
                        fragment.noDataLabel.setVisibility(View.VISIBLE);
                        return true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    fragment.contentLayout.setVisibility(View.GONE);
                    fragment.noDataLabel.setVisibility(View.VISIBLE);
                    return true;
                }


                // With isShowChart off, the whole chart area is hidden and neither chart gets new
                // data.
                if (fragment.isShowChart) {
                    fragment.chartLayout.setVisibility(View.VISIBLE);
                    fragment.chartLayout.invalidate();

                    if (fragment.showMode == 0) {
                        // The in/out view feeds the open/close chart and hides the high/low one;
                        // mode 1 does the reverse.
                        fragment.chartView.setOpenCloseData(fragment.responseData, fragment.barColors, new int[]{0xffffaf00});
                        fragment.chartView.setVisibility(View.VISIBLE);

                        // The highlight index is passed only when responseItems exists and the
                        // index is below maxVisibleItems. For example, 3 is passed as is, 20
                        // becomes -1, and -1 passes through as no highlight.
                        if (fragment.responseItems != null) {
                            if (fragment.selectedIndex < fragment.maxVisibleItems) {
                                fragment.chartView.setSelectBarItem(fragment.selectedIndex);
                            } else {
                                fragment.chartView.setSelectBarItem(-1);
                            }
                        } else {
                            fragment.chartView.setSelectBarItem(-1);
                        }

                        fragment.barChartView.setVisibility(View.GONE);
                        fragment.chartView.invalidate();
                    } else {
                        fragment.barChartView.setHighLowData(fragment.responseData, fragment.barColors, new int[]{0xffffaf00});
                        fragment.barChartView.setVisibility(View.VISIBLE);

                        if (fragment.responseItems != null) {
                            if (fragment.selectedIndex < fragment.maxVisibleItems) {
                                fragment.barChartView.setSelectBarItem(fragment.selectedIndex);
                            } else {
                                fragment.barChartView.setSelectBarItem(-1);
                            }
                        } else {
                            fragment.barChartView.setSelectBarItem(-1);
                        }

                        fragment.chartView.setVisibility(View.GONE);
                        fragment.barChartView.invalidate();
                    }
                } else {
                    fragment.chartLayout.setVisibility(View.GONE);
                }

                // Re-applies tab styling so it matches showMode after every valid refresh;
                // totalTitle text and color follow column4ShowMode.
                if (fragment.showMode == 0) {
                    fragment.inOutButton.setTextColor(0xffe1e1e1);
                    fragment.holdButton.setTextColor(0xffe1e1e1);
                    fragment.highlightInOutButton();
                    fragment.totalTitle.setVisibility(View.VISIBLE);
                    fragment.totalTitle.setText(fragment.columnTitles[fragment.column4ShowMode]);
                    fragment.totalTitle.setTextColor(fragment.columnColors[fragment.column4ShowMode]);
                } else {
                    fragment.holdButton.setTextColor(0xffe1e1e1);
                    fragment.inOutButton.setTextColor(0xffe1e1e1);
                    fragment.highlightHoldButton();
                    fragment.totalTitle.setVisibility(View.GONE);
                }

                // The view mode is set before the invalidation so that rows are drawn for the
                // current showMode.
                fragment.adapter.setViewMode(fragment.showMode);
                fragment.adapter.notifyDataSetInvalidated();

                return true;
            case 1:
                // Lighter than case 0: only the highlight of the chart for the current showMode is
                // updated and redrawn, and nothing happens before data has arrived.
                if (fragment.responseItems != null) {
                    if (fragment.showMode == 0) {
                        if (fragment.responseItems != null) {
                            if (fragment.selectedIndex < fragment.maxVisibleItems) {
                                fragment.chartView.setSelectBarItem(fragment.selectedIndex);
                            } else {
                                fragment.chartView.setSelectBarItem(-1);
                            }
                        } else {
                            fragment.chartView.setSelectBarItem(-1);
                        }

                        if (fragment.responseItems != null) {
                            if (fragment.selectedIndex < fragment.maxVisibleItems) {
                                fragment.chartView.setSelectBarItem(fragment.selectedIndex);
                            } else {
                                fragment.chartView.setSelectBarItem(-1);
                            }
                        }

                        fragment.chartView.invalidate();
                    } else {
                        if (fragment.responseItems != null) {
                            if (fragment.selectedIndex < fragment.maxVisibleItems) {
                                fragment.barChartView.setSelectBarItem(fragment.selectedIndex);
                            } else {
                                fragment.barChartView.setSelectBarItem(-1);
                            }
                        }

                        fragment.barChartView.invalidate();
                    }
                }
                return true;
            case 2:
                fragment.adapter.setViewMode(fragment.showMode);
                fragment.adapter.notifyDataSetInvalidated();
                // Moves the list to the touched row, then queues message 1 so the chart highlight
                // follows the same index.
                fragment.listView.setSelection(fragment.selectedIndex);
                fragment.listView.invalidate();

                fragment.handler.sendEmptyMessage(1);
                return true;
            case 3:
                // obj is the JSONObject the telegram callback just parsed. Only the adapter is
                // updated here; the view refresh waits for message 0.
                fragment.responseData = (JSONObject) message.obj;
                fragment.adapter.setData(fragment.responseData, fragment.showMode);
        }
        return false;
    }
}
