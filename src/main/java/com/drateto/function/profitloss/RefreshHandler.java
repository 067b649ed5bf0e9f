/*
 * Runs every screen update of the monthly income fragment from handler messages. Message 0
 * rebuilds the whole view, 1 refreshes the year adapter and its selected bar, and 2 only redraws
 * both charts. Listeners write the fragment's state fields first and then send a code, so this
 * callback reads that state rather than message payloads. For message 0, upTabSelected chooses the
 * month layout or the year layout, and selectedStatementIndex chooses between two statements.
 */
package com.drateto.function.profitloss;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;

import com.drateto.function.StringIds;

class RefreshHandler implements Handler.Callback {

    final MonthlyIncomeFragment host;

    RefreshHandler(MonthlyIncomeFragment host) {
        this.host = host;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // With nothing loaded and the fragment enabled, the message is dropped and the
                // view is left untouched. A null list with enabled false falls through to the
                // no-data branch instead.
                if (host.incomeList == null && host.enabled) {
                    break;
                } else if (host.incomeList != null && host.incomeList.size() != 0) {
                    host.contentLayout.setVisibility(View.VISIBLE);
                    host.noDataLabel.setVisibility(View.GONE);
                    host.titleAdapter.notifyDataSetChanged();
                    host.incomeListAdapter.notifyDataSetChanged();
                    // statementTypes is indexed directly by selectedStatementIndex, so that index
                    // must stay within its length.
                    host.statementText.setText(host.statementTypes[host.selectedStatementIndex]);
                    // The month tab shows the list item header, and the year tab shows the
                    // twelve-month title header.
                    if (host.upTabSelected) {
                        host.listItemLayout.setVisibility(View.VISIBLE);
                        host.twelveMonthTitleLayout.setVisibility(View.GONE);
                    } else {
                        host.listItemLayout.setVisibility(View.GONE);
                        host.twelveMonthTitleLayout.setVisibility(View.VISIBLE);
                    }

                    if (host.upTabSelected) {
                        if (host.selectedStatementIndex == 0) {  // 月營收
                            // The final argument is 0 here and 1 in the other month branch. The
                            // colour arrays are identical in both.
                            host.monthChartView.loadMonthIncome(host.incomeItems,
                                    new int[]{-15954993},
                                    new int[]{-1684162}, 0);
                            host.monthChartView.postInvalidate();

                            host.yearLayout.setVisibility(View.GONE);
                            host.monthLayout.setVisibility(View.VISIBLE);
                            host.monthYearText.setText("月別");
                            host.monthYearText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);

                            host.incomeText.setVisibility(View.VISIBLE);
                            host.incomeText.setText(host.activity.getResources().getString(StringIds.Circle)
                                    + "營業收入");
                            host.rateText.setVisibility(View.VISIBLE);
                            host.rateText.setText(host.activity.getResources().getString(StringIds.Circle) + "月增率");
                            host.rateText.setTextColor(-1684162);
                            host.priceText.setVisibility(View.VISIBLE);
                            host.priceText.setText("月收盤價");
                            host.priceText.setTextColor(-1973791);
                            // Rebinding and reattaching the adapter on each refresh lets a
                            // statement change swap adapters on the same ListView.
                            host.incomeListAdapter.setItems(host.incomeItems);
                            host.incomeListAdapter.notifyDataSetChanged();
                            host.listView.setAdapter(host.incomeListAdapter);
                        } else {  // 月累計
                            host.monthChartView.loadMonthIncome(host.incomeItems,
                                    new int[]{-15954993},
                                    new int[]{-1684162}, 1);
                            host.monthChartView.postInvalidate();

                            host.monthYearText.setText("月別");
                            host.monthYearText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                            host.yearLayout.setVisibility(View.GONE);
                            host.incomeText.setVisibility(View.VISIBLE);
                            host.incomeText.setText(host.activity.getResources().getString(StringIds.Circle) + "本年累計營收");
                            host.rateText.setVisibility(View.VISIBLE);
                            host.rateText.setText(host.activity.getResources().getString(StringIds.Circle) + "月收盤價");
                            host.rateText.setTextColor(-1684162);
                            host.priceText.setVisibility(View.GONE);
                            host.monthLayout.setVisibility(View.VISIBLE);

                            host.titleAdapter.setItems(host.incomeItems);
                            host.titleAdapter.notifyDataSetChanged();
                            host.listView.setAdapter(host.titleAdapter);
                        }
                        // Scrolls to the selected bar. Both tab listeners reset selectedBarIndex
                        // to 0, so a tab switch scrolls to the top.
                        host.listView.setSelection(host.selectedBarIndex);
                    } else {
                        if (host.selectedStatementIndex == 0) {  // 月營收
                            // Reloading the year chart with the whole incomeList and chartColors
                            // clears its state, so the selected bar is applied again right after.
                            host.yearChartView.loadMonthIncomeByYear(host.incomeList, host.chartColors, host.selectedStatementIndex);
                            host.yearChartView.setSelectBarItem(host.selectedBarIndex);
                            host.yearChartView.invalidate();
                            host.monthYearText.setText("月營收");
                            host.monthYearText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                            host.yearLayout.setVisibility(View.VISIBLE);
                            host.incomeText.setVisibility(View.GONE);
                            host.rateText.setVisibility(View.VISIBLE);
                            host.rateText.setText("年增率");
                            host.rateText.setTextColor(-8946047);
                            host.priceText.setVisibility(View.GONE);
                            host.monthLayout.setVisibility(View.GONE);

                            // Every year group must hold at least one item whose date has four or
                            // more characters, or get(0) or substring throws here.
                            String[] yearStr = new String[host.incomeList.size()];

                            for (int j = 0; j < host.incomeList.size(); j++) {
                                yearStr[j] = host.incomeList.get(j).items.get(0).date.substring(0, 4);
                            }
                            // yearTitles is read only after binding, so it reflects the list just
                            // passed in. titleIndex chooses the extra column before
                            // updateYearTitles runs.
                            host.chartAdapter.bindMonthIncome(host.incomeList, host.selectedStatementIndex);
                            host.chartAdapter.setExtraColumnIndex(host.titleIndex);
                            host.chartAdapter.setSelectedPosition(host.selectedBarIndex);
                            host.yearTitles = host.chartAdapter.getYears();
                            host.updateYearTitles();
                            host.chartAdapter.notifyDataSetChanged();
                            host.listView.setAdapter(host.chartAdapter);
                        } else {  // 月累計
                            host.yearChartView.loadMonthIncomeByYear(host.incomeList, host.chartColors, host.selectedStatementIndex);
                            host.yearChartView.setSelectBarItem(host.selectedBarIndex);
                            host.yearChartView.invalidate();
                            host.yearLayout.setVisibility(View.VISIBLE);
                            host.monthLayout.setVisibility(View.GONE);
                            host.monthYearText.setText("月營收");
                            host.monthYearText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                            host.incomeText.setVisibility(View.GONE);
                            host.rateText.setVisibility(View.VISIBLE);
                            host.rateText.setText("年增率");
                            host.rateText.setTextColor(-8946047);
                            host.priceText.setVisibility(View.GONE);

                            String[] yearStr = new String[host.incomeList.size()];
                            for (int j = 0; j < host.incomeList.size(); j++) {
                                yearStr[j] = host.incomeList.get(j).items.get(0).date.substring(0, 4);
                            }
                            host.chartAdapter.bindMonthIncome(host.incomeList, host.selectedStatementIndex);
                            host.chartAdapter.setExtraColumnIndex(host.titleIndex);
                            host.chartAdapter.setSelectedPosition(host.selectedBarIndex);
                            host.yearTitles = host.chartAdapter.getYears();
                            host.updateYearTitles();
                            host.chartAdapter.notifyDataSetChanged();
                            host.listView.setAdapter(host.chartAdapter);
                        }
                        host.listView.setSelection(host.selectedBarIndex);
                    }
                    // Chart mode hides both header layouts after the branches above may have shown
                    // them, so this check must stay last.
                    if (host.showChart) {
                        host.yearLayout.setVisibility(View.GONE);
                        host.monthLayout.setVisibility(View.GONE);
                    }
                } else {
                    //無資料
                    host.contentLayout.setVisibility(View.GONE);
                    host.noDataLabel.setVisibility(View.VISIBLE);
                }
                break;
            // Refreshes the year rows and moves the year chart highlight to selectedBarIndex
            // without rebuilding any layout.
            case 1:
                host.chartAdapter.notifyDataSetChanged();
                host.yearChartView.setSelectBarItem(host.selectedBarIndex);
                host.yearChartView.invalidate();
                break;
            // Only requests redraws. The sender must already have stored the new selection.
            case 2:
                host.monthChartView.postInvalidate();
                host.yearChartView.postInvalidate();
                break;
            // Returning false lets the Handler's own handleMessage receive unrecognised codes.
            default:
                return false;
        }
        return true;
    }

}
