/*
 * Redraws the loan fragment from its shared fields (responseJson, itemArray, showMode,
 * selectedIndex, isShowChart), not from message data. Message 0 is the full redraw, sent by the
 * tab listeners, the chart toggle and both telegram callbacks. Message 1 only moves the bar
 * highlight on the chart for the current mode. Message 2 rebuilds and scrolls the list, then
 * queues 1. The handler reads those fields only when a message arrives, so any change to them must
 * be followed by the matching message.
 */
package com.drateto.function.profitloss;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.function.DrawableRes;
import com.drateto.widget.DratetoButton;

import org.json.JSONException;

/**
 * Handles messages on the loan fragment:
 * 0 shows the content or the no-data text, updates the active chart (or hides the charts),
 * the titles, the tab buttons and the list;
 * 1 updates the selected bar of the active chart;
 * 2 refreshes the list, scrolls to the selected row and then sends 1.
 */
class LoanMessageHandler implements Handler.Callback {
    final SpNewLoanFragment fragment;
    LoanMessageHandler(SpNewLoanFragment fragment) { this.fragment = fragment; }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                try {
                    // Content is shown only when a response exists and root.rc equals "000". A
                    // root that is not an object, or a missing rc, throws JSONException and lands
                    // in the catch below.
                    if (fragment.responseJson != null && fragment.responseJson.has("root")
                            && fragment.responseJson.getJSONObject("root").getString("rc").equals("000")) {
                        fragment.contentLayout.setVisibility(View.VISIBLE);
                        fragment.noDataLabel.setVisibility(View.GONE);
                    } else {
                        fragment.contentLayout.setVisibility(View.GONE);
                        fragment.noDataLabel.setVisibility(View.VISIBLE);
                        // Returning here skips the chart, title, tab and list updates. Those views
                        // keep their last state until a later message 0 arrives with valid data.
                        return true;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    fragment.contentLayout.setVisibility(View.GONE);
                    fragment.noDataLabel.setVisibility(View.VISIBLE);
                    return true;
                }

                // Hiding charts only collapses chartLayout; the three charts keep the data they
                // were last given.
                if (fragment.isShowChart) {
                    fragment.chartLayout.setVisibility(View.VISIBLE);
                    fragment.chartLayout.invalidate();

                    // One of the three charts stacked in chartViewLayout is fed and shown for each
                    // mode, and the other two are set GONE. A showMode outside 0 to 2 feeds none
                    // of them.
                    if (fragment.showMode == 0) {
                        // The bar colors are the first two entries of modeColors row 0, the same
                        // colors as the first and second title columns in mode 0.
                        fragment.marginChart.setBchData(fragment.responseJson,
                                new int[]{fragment.modeColors[0][0], fragment.modeColors[0][1]},
                                new int[]{fragment.highlightColors[0]});
                        fragment.marginChart.setVisibility(View.VISIBLE);

                        if (fragment.itemArray != null) {
                            // The index passes through only when it is below maxSelectableItems
                            // (15 by default), so only the first 15 list rows can highlight a bar.
                            // Example: selectedIndex 20 sends -1, and selectedIndex -1 also passes
                            // unchanged as -1.
                            if (fragment.selectedIndex < fragment.maxSelectableItems) {
                                fragment.marginChart.setSelectBarItem(fragment.selectedIndex);
                            } else {
                                fragment.marginChart.setSelectBarItem(-1);
                            }
                        } else {
                            fragment.marginChart.setSelectBarItem(-1);
                        }

                        fragment.collateralChart.setVisibility(View.GONE);
                        fragment.ratioChart.setVisibility(View.GONE);
                        fragment.marginChart.invalidate();
                    } else if (fragment.showMode == 1) {
                        // Mode 1 also uses row 0 of modeColors, the same pair given to the margin
                        // chart.
                        fragment.collateralChart.setEfhData(fragment.responseJson,
                                new int[]{fragment.modeColors[0][0], fragment.modeColors[0][1]},
                                new int[]{fragment.highlightColors[0]});
                        fragment.collateralChart.setVisibility(View.VISIBLE);

                        if (fragment.itemArray != null) {
                            if (fragment.selectedIndex < fragment.maxSelectableItems) {
                                fragment.collateralChart.setSelectBarItem(fragment.selectedIndex);
                            } else {
                                fragment.collateralChart.setSelectBarItem(-1);
                            }
                        } else {
                            fragment.collateralChart.setSelectBarItem(-1);
                        }

                        fragment.marginChart.setVisibility(View.GONE);
                        fragment.ratioChart.setVisibility(View.GONE);
                        fragment.collateralChart.invalidate();
                    } else if (fragment.showMode == 2) {
                        // The ratio chart gets a single bar color from ratioBarColors instead of a
                        // modeColors pair.
                        fragment.ratioChart.setChangeData(fragment.responseJson,
                                new int[]{fragment.ratioBarColors[0]},
                                new int[]{fragment.highlightColors[0]});
                        fragment.ratioChart.setVisibility(View.VISIBLE);

                        if (fragment.itemArray != null) {
                            if (fragment.selectedIndex < fragment.maxSelectableItems) {
                                fragment.ratioChart.setSelectBarItem(fragment.selectedIndex);
                            } else {
                                fragment.ratioChart.setSelectBarItem(-1);
                            }
                        } else {
                            fragment.ratioChart.setSelectBarItem(-1);
                        }

                        fragment.marginChart.setVisibility(View.GONE);
                        fragment.collateralChart.setVisibility(View.GONE);
                        fragment.ratioChart.invalidate();
                    }
                } else {
                    fragment.chartLayout.setVisibility(View.GONE);
                }

                // Titles are refreshed only after a valid response, using the current showMode and
                // column4ShowMode.
                fragment.refreshTabs();

                // The literal text colors here equal the fragment's private selectedTextColor and
                // unselectedTextColor.
                for (int count = 0; count < fragment.tabLayout.getChildCount() - 1; count++) {
                    if (count == fragment.showMode) {
                        fragment.tabLayout.getChildAt(count).setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
                        ((DratetoButton) fragment.tabLayout.getChildAt(count)).setTextColor(0xFFE1E1E1);
                    } else {
                        fragment.tabLayout.getChildAt(count).setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
                        ((DratetoButton) fragment.tabLayout.getChildAt(count)).setTextColor(0xFFA3AEB2);
                    }
                }

                // The adapter is given the mode before invalidation, so its rows are rebuilt after
                // setMode has run.
                fragment.listAdapter.setMode(fragment.showMode);
                fragment.listAdapter.notifyDataSetInvalidated();
                break;

            case 1:
                // With no items there is nothing to highlight, so every chart is left as it is.
                if (fragment.itemArray == null) {
                    break;
                }

                // Only the chart for the current mode gets the new highlight and is redrawn. Any
                // showMode other than 0 or 1 goes to the ratio chart.
                if (fragment.showMode == 0) {
                    if (fragment.itemArray != null) {
                        if (fragment.selectedIndex < fragment.maxSelectableItems) {
                            fragment.marginChart.setSelectBarItem(fragment.selectedIndex);
                        } else {
                            fragment.marginChart.setSelectBarItem(-1);
                        }
                    } else {
                        fragment.marginChart.setSelectBarItem(-1);
                    }

                    fragment.marginChart.invalidate();
                } else if (fragment.showMode == 1) {
                    if (fragment.itemArray != null) {
                        if (fragment.selectedIndex < fragment.maxSelectableItems) {
                            fragment.collateralChart.setSelectBarItem(fragment.selectedIndex);
                        } else {
                            fragment.collateralChart.setSelectBarItem(-1);
                        }
                    } else {
                        fragment.collateralChart.setSelectBarItem(-1);
                    }

                    fragment.collateralChart.invalidate();
                } else {
                    if (fragment.itemArray != null) {
                        if (fragment.selectedIndex < fragment.maxSelectableItems) {
                            fragment.ratioChart.setSelectBarItem(fragment.selectedIndex);
                        } else {
                            fragment.ratioChart.setSelectBarItem(-1);
                        }
                    } else {
                        fragment.ratioChart.setSelectBarItem(-1);
                    }

                    fragment.ratioChart.invalidate();
                }

                break;

            // Rebuilds the list for the current mode and scrolls it to selectedIndex. It then
            // queues message 1, so the chart highlight is applied after this message is done.
            case 2:
                fragment.listAdapter.setMode(fragment.showMode);
                fragment.listAdapter.notifyDataSetInvalidated();
                fragment.basedataListView.setSelection(fragment.selectedIndex);
                fragment.basedataListView.invalidate();
                fragment.handler.sendEmptyMessage(1);
                // Returning false also passes message 2 on to the Handler's own handleMessage. The
                // plain Handler built in the fragment does nothing further with it.
                return false;

            default:
                return false;
        }
        // Messages 0 and 1 are reported as handled.
        return true;
    }
}
