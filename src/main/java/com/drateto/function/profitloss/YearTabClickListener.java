/*
 * Switches to the year tab. It restyles both tab buttons, then either requests data or fills the
 * year popup from each loaded group's year, resets the selection, saves the tab choice as false,
 * and queues message 0 for RefreshHandler.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

import com.drateto.function.DrawableRes;
import com.drateto.variable.object.AppState;

class YearTabClickListener implements View.OnClickListener {

    final MonthlyIncomeFragment host;

    YearTabClickListener(MonthlyIncomeFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.yearButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
        host.yearButton.setTextColor(-1973791);
        host.incomeButton.setTextColor(-6050126);
        host.incomeButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        if (host.incomeList == null) {
            // When nothing is loaded, AppState.isUseRdx() decides which request method runs.
            if (AppState.isUseRdx()) {
                host.requestIncomeStatement();
            } else {
                host.requestIncomeStatementAlt();
            }
        } else {
            // Slots are filled by group index, so incomeList must hold at most five groups. Fewer
            // groups leave the trailing entries null.
            String[] yearStr = new String[5];
            if (host.selectedStatementIndex == 0) {
                for (int j = 0; j < host.incomeList.size(); j++) {
                    yearStr[j] = host.incomeList.get(j).year;
                }
            } else {
                for (int j = 0; j < host.incomeList.size(); j++) {
                    yearStr[j] = host.incomeList.get(j).year;
                }
            }

            // Each click installs a new PopupItemAdapter built from these years.
            host.yearPopup.setAdapter(new PopupItemAdapter(host, yearStr, false));
        }
        // The year chart's -1 is overwritten when data exists, because message 0 reapplies
        // selectedBarIndex 0 to the year chart and the list.
        host.yearChartView.setSelectBarItem(-1);
        host.selectedBarIndex = 0;
        host.upTabSelected = false;
        host.setBoolean(MonthlyIncomeFragment.TAG + "upTabIndex", host.upTabSelected);
        Message msg = host.handler.obtainMessage();
        msg.what = 0;
        msg.obj = 0;
        host.handler.sendMessage(msg);
    }

}
