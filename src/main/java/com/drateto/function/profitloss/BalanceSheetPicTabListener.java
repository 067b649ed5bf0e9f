/*
 * Switches the owner's balance sheet to its picture tab. It marks incomeButton as pressed, shows
 * iconBackground and stores tab index 0. It then loads the picture item types from config and
 * attaches fourSeasonAdapter.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

import com.drateto.function.DrawableRes;
import com.drateto.variable.object.AppState;

class BalanceSheetPicTabListener implements View.OnClickListener {

    final BalanceSheetFragment owner;

    BalanceSheetPicTabListener(BalanceSheetFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.incomeButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
        owner.incomeButton.setTextColor(0xFFE1E1E1);
        owner.yearButton.setTextColor(0xFFA3AEB2);
        owner.yearButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        owner.cashButton.setTextColor(0xFFA3AEB2);
        owner.cashButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);

        owner.iconBackground.setVisibility(View.VISIBLE);
        owner.selectIndex = 0;
        owner.tabIndex = 0;
        owner.setInt(BalanceSheetFragment.TAG + "upTabIndex", owner.tabIndex);
        owner.selectIndex = -1;
        owner.subjectText.setBackgroundColor(0xFF090A0B);

        // If the STOCK_BALANCE_SHEET_PIC property is missing, "" is used, which splits into a
        // one-element array holding an empty string.
        owner.picTypes = owner.configProps.getProperty("STOCK_BALANCE_SHEET_PIC", "").split(",");
        owner.listView.setAdapter(owner.fourSeasonAdapter);
        Message msg = owner.uiHandler.obtainMessage();
        // Only percent mode 0 with a cached balanceSheet is reposted as message 0. Unlike the list
        // tab, mode 1 always triggers a new request by the isUseRdx path.
        if (owner.percentIndex == 0 && owner.balanceSheet != null) {
            msg.obj = owner.balanceSheet;
            msg.what = 0;
            owner.uiHandler.sendMessage(msg);
        } else {
            if (AppState.isUseRdx()) {
                owner.requestNewAsset();
            } else {
                owner.requestNewAssetDetail();
            }
        }
    }
}
