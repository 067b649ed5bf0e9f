/*
 * Rebuilds the balance-sheet screen of BalanceSheetFragment from the owner's fields whenever its
 * Handler delivers a message. Message 0 does a full redraw: it picks the header layout for
 * tabIndex, feeds the trend chart, sets the list headers and fills one of two adapters. Message 1
 * only toggles the chart and refreshes listAdapter. Message 2 moves the selection highlight across
 * the adapter, the list and the chart. The owner's index fields and its balanceSheet and
 * balanceSheetAlt must be set before the message is sent, because this class reads them directly.
 * In message 0, the rate chart of tab 1 and the list headers of tab 2 come from msg.obj, while the
 * tab 0 chart and all adapter contents come from the owner's stored sheets.
 */
package com.drateto.function.profitloss;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.variable.object.nativeafter.NativeBalanceSheet;
import com.drateto.variable.object.nativeafter.NativeProfitLossItem;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;

class BalanceSheetViewHandler implements Handler.Callback {
    final BalanceSheetFragment owner;
    
    BalanceSheetViewHandler(BalanceSheetFragment owner) { this.owner = owner; }
    
    @Override
    public boolean handleMessage(final Message msg) {
        // Stays true for the three handled codes. The default branch returns false, so the Handler
        // then calls its own handleMessage.
        boolean result = true;
        switch (msg.what) {
            case 0: {
                // A null obj only swaps in the no-data label. The chart, the headers and the
                // adapters keep whatever they showed before.
                if (msg.obj == null) {
                    this.owner.contentLayout.setVisibility(View.GONE);
                    this.owner.noDataLabel.setVisibility(View.VISIBLE);
                    break;
                }
                final NativeBalanceSheet balanceSheet = (NativeBalanceSheet)msg.obj;
                // Tabs 0 and 1 share the four-season header but show different title columns:
                // titles 1 to 5 for tab 0, title 6 and title7Layout for tab 1. Any other tabIndex
                // switches to the list-item layout instead.
                if (this.owner.tabIndex == 0) {
                    this.owner.fourSeasonTitleLayout.setVisibility(View.VISIBLE);
                    this.owner.listItemLayout.setVisibility(View.GONE);
                    this.owner.seasonContentTitleLayout.setBackgroundColor(-16184821);
                    this.owner.contentTitle1.setVisibility(View.VISIBLE);
                    this.owner.contentTitle2.setVisibility(View.VISIBLE);
                    this.owner.contentTitle3.setVisibility(View.VISIBLE);
                    this.owner.contentTitle4.setVisibility(View.VISIBLE);
                    this.owner.contentTitle5.setVisibility(View.VISIBLE);
                    this.owner.contentTitle6.setVisibility(View.GONE);
                    this.owner.title7Layout.setVisibility(View.GONE);
                }
                else if (this.owner.tabIndex == 1) {
                    this.owner.fourSeasonTitleLayout.setVisibility(View.VISIBLE);
                    this.owner.listItemLayout.setVisibility(View.GONE);
                    this.owner.seasonContentTitleLayout.setBackgroundColor(-15195867);
                    this.owner.contentTitle1.setVisibility(View.GONE);
                    this.owner.contentTitle2.setVisibility(View.GONE);
                    this.owner.contentTitle3.setVisibility(View.GONE);
                    this.owner.contentTitle4.setVisibility(View.GONE);
                    this.owner.contentTitle5.setVisibility(View.GONE);
                    this.owner.contentTitle6.setVisibility(View.VISIBLE);
                    this.owner.title7Layout.setVisibility(View.VISIBLE);
                }
                else {
                    this.owner.fourSeasonTitleLayout.setVisibility(View.GONE);
                    this.owner.listItemLayout.setVisibility(View.VISIBLE);
                }
                // Visibility here depends on the owner's stored sheets, not on msg.obj. Content
                // shows when at least one of balanceSheet and balanceSheetAlt is non-null.
                if (this.owner.balanceSheet == null && this.owner.balanceSheetAlt == null) {
                    this.owner.contentLayout.setVisibility(View.GONE);
                    this.owner.noDataLabel.setVisibility(View.VISIBLE);
                }
                else {
                    this.owner.contentLayout.setVisibility(View.VISIBLE);
                    this.owner.noDataLabel.setVisibility(View.GONE);
                }
                // functionIndex must be a valid index into profitLossItems, or this line throws.
                this.owner.spinnerText.setText(this.owner.profitLossItems[this.owner.functionIndex]);
                // Tab 0 charts the owner's balanceSheet, not msg.obj, always in mode 0.
                // functionIndex 0 selects pic_unit_q and any other value selects pic_total.
                if (this.owner.tabIndex == 0) {
                    if (this.owner.functionIndex == 0) {
                        this.owner.trendChart.loadProfitLossByMode(this.owner.balanceSheet.pic_unit_q, 0);
                        this.owner.trendChart.postInvalidate();
                        this.owner.trendLayout.setVisibility(View.VISIBLE);
                    }
                    else {
                        this.owner.trendChart.loadProfitLossByMode(this.owner.balanceSheet.pic_total, 0);
                        this.owner.trendChart.postInvalidate();
                        this.owner.trendLayout.setVisibility(View.VISIBLE);
                    }
                    this.owner.trendChart.setSelectLineIndex(this.owner.selectIndex);
                    this.owner.fourSeasonAdapter.setFilterMode(this.owner.seasonTimeIndex);
                    // In tab 0 the subject cell is a fifth of the screen wide, always shows
                    // percentSubjects[0], and has its drawables cleared.
                    DimensionTextUtility.setFittedText(this.owner.subjectText, this.owner.percentSubjects[0], (int)DimensionTextUtility.getScreenWidth(this.owner.activity) / 5, DimensionTextUtility.scaleDp(this.owner.activity, 12));
                    this.owner.subjectText.setCompoundDrawables(null, null, null, null);
                }
                else if (this.owner.tabIndex == 1) {
                    // Tab 1 charts msg.obj. With functionIndex 0 it uses rate_unit_q in mode
                    // percentIndex + 1, so percentIndex 1 gives mode 2. Otherwise it uses
                    // rate_total in mode 0.
                    if (this.owner.functionIndex == 0) {
                        this.owner.trendChart.loadProfitLossByMode(balanceSheet.rate_unit_q, this.owner.percentIndex + 1);
                        this.owner.trendChart.postInvalidate();
                        this.owner.trendLayout.setVisibility(View.VISIBLE);
                    }
                    else {
                        this.owner.trendChart.loadProfitLossByMode(balanceSheet.rate_total, 0);
                        this.owner.trendChart.postInvalidate();
                        this.owner.trendLayout.setVisibility(View.VISIBLE);
                    }
                    this.owner.fourSeasonAdapter.setFilterMode(this.owner.seasonTimeIndex);
                    this.owner.trendChart.setSelectLineIndex(this.owner.selectIndex);
                }
                else {
                    this.owner.listItemLayout.setVisibility(View.VISIBLE);
                    this.owner.fourSeasonTitleLayout.setVisibility(View.GONE);
                    // In the list tab the chart is hidden. The three header labels come from
                    // list_unit_q or list_total at item1Index, item2Index and item3Index. They are
                    // written only when adjustItemIndexes returns true; otherwise the previous
                    // texts stay.
                    if (this.owner.functionIndex == 0) {
                        this.owner.trendLayout.setVisibility(View.GONE);
                        if (this.owner.adjustItemIndexes(balanceSheet.list_unit_q)) {
                            this.owner.itemQ1.setText((CharSequence)balanceSheet.list_unit_q.get(this.owner.item1Index).quarter);
                            this.owner.itemQ2.setText((CharSequence)balanceSheet.list_unit_q.get(this.owner.item2Index).quarter);
                            this.owner.itemQList.setText((CharSequence)balanceSheet.list_unit_q.get(this.owner.item3Index).quarter);
                        }
                    }
                    else {
                        this.owner.trendLayout.setVisibility(View.GONE);
                        if (this.owner.adjustItemIndexes(balanceSheet.list_total)) {
                            this.owner.itemQ1.setText((CharSequence)balanceSheet.list_total.get(this.owner.item1Index).quarter);
                            this.owner.itemQ2.setText((CharSequence)balanceSheet.list_total.get(this.owner.item2Index).quarter);
                            this.owner.itemQList.setText((CharSequence)balanceSheet.list_total.get(this.owner.item3Index).quarter);
                        }
                    }
                    // Here the subject cell is a sixth of the screen wide instead of a fifth, and
                    // it gets the season drawable on its right with 5dp padding. Tab 1 leaves the
                    // subject cell as it was.
                    DimensionTextUtility.setFittedText(this.owner.subjectText, this.owner.percentSubjects[this.owner.percentIndex], (int)(DimensionTextUtility.getScreenWidth(this.owner.activity) / 6.0f), DimensionTextUtility.scaleDp(this.owner.activity, 12));
                    this.owner.subjectText.setCompoundDrawables(null, null, this.owner.seasonOpenDrawable, null);
                    this.owner.subjectText.setCompoundDrawablePadding((int)DimensionTextUtility.scaleDp(this.owner.activity, 5));
                }
                // Tab 0 attaches fourSeasonAdapter. It replaces the items only when balanceSheet
                // exists, but invalidates either way.
                if (this.owner.tabIndex == 0 && this.owner.balanceSheet != null) {
                    this.owner.listView.setAdapter(this.owner.fourSeasonAdapter);
                    if (this.owner.balanceSheet != null) {
                        final ArrayList<NativeProfitLossItem> resultList = this.owner.getSelectedList(this.owner.balanceSheet);
                        this.owner.fourSeasonAdapter.setItems(resultList);
                    }
                    this.owner.fourSeasonAdapter.notifyDataSetInvalidated();
                }
                else if (this.owner.tabIndex == 1) {
                    this.owner.listView.setAdapter(this.owner.fourSeasonAdapter);
                    // percentIndex 0 loads balanceSheet through setItems, and percentIndex 1 loads
                    // balanceSheetAlt through setItemsAndPercent. Any other value, or a missing
                    // sheet, leaves the old items in place before the invalidate.
                    if (this.owner.percentIndex == 0 && this.owner.balanceSheet != null) {
                        final ArrayList<NativeProfitLossItem> resultList = this.owner.getSelectedList(this.owner.balanceSheet);
                        this.owner.fourSeasonAdapter.setItems(resultList);
                    }
                    else if (this.owner.percentIndex == 1 && this.owner.balanceSheetAlt != null) {
                        final ArrayList<NativeProfitLossItem> resultList = this.owner.getSelectedList(this.owner.balanceSheetAlt);
                        this.owner.fourSeasonAdapter.setItemsAndPercent(resultList, true);
                    }
                    this.owner.fourSeasonAdapter.notifyDataSetInvalidated();
                }
                else if (this.owner.tabIndex == 2) {
                    // Tab 2 hands a whole sheet to listAdapter. This branch does not call
                    // setAdapter on listView.
                    if (this.owner.percentIndex == 0 && this.owner.balanceSheet != null) {
                        this.owner.listAdapter.setBalanceSheet(this.owner.balanceSheet);
                    }
                    else if (this.owner.percentIndex == 1 && this.owner.balanceSheetAlt != null) {
                        this.owner.listAdapter.setBalanceSheet(this.owner.balanceSheetAlt);
                    }
                    this.owner.listAdapter.notifyDataSetInvalidated();
                }
                // Runs last so that isShowChart overrides every branch above that made trendLayout
                // visible.
                if (!this.owner.isShowChart) {
                    this.owner.trendLayout.setVisibility(View.GONE);
                    break;
                }
                break;
            }
            case 1: {
                // Message 1 reapplies only the chart visibility and then refreshes listAdapter.
                // fourSeasonAdapter is left untouched.
                if (!this.owner.isShowChart) {
                    this.owner.trendLayout.setVisibility(View.GONE);
                }
                else {
                    this.owner.trendLayout.setVisibility(View.VISIBLE);
                }
                this.owner.listAdapter.notifyDataSetChanged();
                break;
            }
            case 2: {
                // The same selectIndex drives the adapter highlight, the list scroll position and
                // the selected chart bar. invalidate(), unlike the postInvalidate() used for
                // message 0, must run on the UI thread, so this Handler has to run on the main
                // looper.
                this.owner.fourSeasonAdapter.setSelectedIndex(this.owner.selectIndex);
                this.owner.fourSeasonAdapter.notifyDataSetInvalidated();
                this.owner.listView.setSelection(this.owner.selectIndex);
                this.owner.trendChart.setSelectBarItem(this.owner.selectIndex);
                this.owner.trendChart.invalidate();
                break;
            }
            default: {
                result = false;
                break;
            }
        }
        return result;
    }
}
