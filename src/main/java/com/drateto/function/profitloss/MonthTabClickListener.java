/*
 * Switches the fragment to the month tab. It restyles both tab buttons, then either requests data
 * or rebinds the list, resets the bar selection, saves the tab choice, and queues message 0 so
 * RefreshHandler rebuilds the month view.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

import com.drateto.function.DrawableRes;
import com.drateto.variable.object.AppState;

class MonthTabClickListener implements View.OnClickListener {

    final MonthlyIncomeFragment host;

    MonthTabClickListener(MonthlyIncomeFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.incomeButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
        host.incomeButton.setTextColor(-1973791);
        host.yearButton.setTextColor(-6050126);
        host.yearButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        if (host.incomeList == null) {
            // When nothing is loaded yet, AppState.isUseRdx() decides which of the two request
            // methods runs.
            if (AppState.isUseRdx()) {
                host.requestIncomeStatement();
            } else {
                host.requestIncomeStatementAlt();
            }
        } else {
            // Statement index 0 lists rows through incomeListAdapter. Any other index uses
            // titleAdapter with the same incomeItems.
            if (host.selectedStatementIndex == 0) {
                host.incomeListAdapter.setItems(host.incomeItems);
                host.incomeListAdapter.notifyDataSetChanged();
                host.listView.setAdapter(host.incomeListAdapter);
            } else {
                host.titleAdapter.setItems(host.incomeItems);
                host.titleAdapter.notifyDataSetChanged();
                host.listView.setAdapter(host.titleAdapter);
            }
        }
        // Clearing the chart selection to -1 leaves no row highlighted. selectedBarIndex 0 makes
        // RefreshHandler's setSelection scroll the list to the top.
        host.monthChartView.setSelectBarItem(-1);
        host.selectedBarIndex = 0;
        host.upTabSelected = true;
        // Uses the same key that YearTabClickListener writes. Here true marks the month tab, and
        // that listener stores false.
        host.setBoolean(MonthlyIncomeFragment.TAG + "upTabIndex", host.upTabSelected);
        Message msg = host.handler.obtainMessage();
        msg.what = 0;
        msg.obj = 0;
        host.handler.sendMessage(msg);
    }

}
