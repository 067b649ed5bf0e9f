/*
 * Switches the balance-sheet fragment to tab 1: highlights cashButton, dims incomeButton and
 * yearButton, shows iconBackground, saves the tab under TAG plus "upTabIndex", clears the row
 * selection and loads the row labels. It then redraws from sheet data already held for the current
 * percent mode, or requests new data when none is held.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

import com.drateto.function.DrawableRes;
import com.drateto.variable.object.AppState;

class TabClickListener2 implements View.OnClickListener
{
    final BalanceSheetFragment owner;

    TabClickListener2(BalanceSheetFragment fragment)
    {
        owner = fragment;
    }

    public void onClick(View view)
    {
        owner.cashButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
        owner.cashButton.setTextColor(-1973791);
        owner.incomeButton.setTextColor(-6050126);
        owner.incomeButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        owner.yearButton.setTextColor(-6050126);
        owner.yearButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        owner.iconBackground.setVisibility(View.VISIBLE);
        // selectIndex is set to -1 before anything reads it, so the tab opens with no row
        // selected.
        owner.selectIndex = 0;
        owner.tabIndex = 1;
        owner.setInt((new StringBuilder()).append(BalanceSheetFragment.TAG).append("upTabIndex").toString(), owner.tabIndex);
        owner.selectIndex = -1;
        owner.subjectText.setBackgroundColor(-15195867);
        // Labels are comma-separated; the adapter's tab 1 rows split each one at "(" into title
        // and subtitle.
        owner.picTypes = owner.configProps.getProperty("STOCK_BALANCE_SHEET_RATE", "").split(",");
        Message message = owner.uiHandler.obtainMessage();
        // Reuse already loaded data if available, otherwise request it
        if(owner.percentIndex == 0 && owner.balanceSheet != null)
        {
            message.obj = owner.balanceSheet;
            message.what = 0;
            owner.uiHandler.sendMessage(message);
        } else
        if(owner.percentIndex == 1 && owner.balanceSheetAlt != null)
        {
            message.obj = owner.balanceSheetAlt;
            message.what = 0;
            owner.uiHandler.sendMessage(message);
        } else
        if(AppState.isUseRdx())
            owner.requestNewAsset();
        else
            owner.requestNewAssetDetail();
    }
}
