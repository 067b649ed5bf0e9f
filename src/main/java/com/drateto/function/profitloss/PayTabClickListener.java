/*
 * Switches the fragment to the tab where upTabSelected is false. It styles yearRateButton as
 * pressed and incomeRateButton as normal, resets the subject percent index and the chart
 * selection, persists both settings, and loads the ratio names from the STOCK_PROFIT_ABILITY_PAY
 * property. If the data is already loaded it redraws at once through uiHandler; otherwise it
 * starts a request.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

import com.drateto.function.DrawableRes;
import com.drateto.variable.object.AppState;

class PayTabClickListener implements View.OnClickListener {
    final ProfitAbilityFragment owner;

    PayTabClickListener(ProfitAbilityFragment owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.yearRateButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
        owner.yearRateButton.setTextColor(-1973791);

        owner.incomeRateButton.setTextColor(-6050126);
        owner.incomeRateButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);

        owner.switchLayout.setVisibility(View.VISIBLE);

        owner.subjectPercentIndex = 0;
        owner.setInt(owner.logTag + "changeSubjectPercent", owner.subjectPercentIndex);

        owner.upTabSelected = false;
        owner.setBoolean(owner.logTag + "upTabIndex", owner.upTabSelected);

        // Setting -1 clears the row highlight, so a row index from the previous tab's name list is
        // not carried over.
        owner.selectedChartIndex = -1;
        String names = owner.configProps.getProperty("STOCK_PROFIT_ABILITY_PAY", "");
        owner.profitAbilityNames = names.split(",");

        Message msg = owner.uiHandler.obtainMessage();

        // Because subjectPercentIndex was just set to 0, a cached unitProfitLoss is redrawn
        // through message 0. When it is null, AppState.isUseRdx() picks which request to start.
        if ((owner.subjectPercentIndex == 0) && (owner.unitProfitLoss != null)) {
            msg.obj = owner.unitProfitLoss;
            msg.what = 0;
            owner.uiHandler.sendMessage(msg);
        } else if ((owner.subjectPercentIndex == 1) && (owner.totalProfitLoss != null)) {
            msg.obj = owner.totalProfitLoss;
            msg.what = 0;
            owner.uiHandler.sendMessage(msg);
        } else if (AppState.isUseRdx())
            owner.requestUnitProfitLoss();
        else
            owner.requestTotalProfitLoss();
    }
}
