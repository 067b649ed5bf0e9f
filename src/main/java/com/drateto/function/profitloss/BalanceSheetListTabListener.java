/*
 * Switches the owner's balance sheet to its list tab. It marks yearButton as the pressed tab,
 * hides iconBackground and stores tab index 2 under the fragment tag plus "upTabIndex". It then
 * loads the list item types from config and attaches listAdapter.
 */
package com.drateto.function.profitloss;

import android.os.Message;
import android.view.View;

import com.drateto.function.DrawableRes;
import com.drateto.variable.object.AppState;

class BalanceSheetListTabListener implements View.OnClickListener {

    final BalanceSheetFragment owner;

    BalanceSheetListTabListener(BalanceSheetFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.yearButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2_pressed);
        owner.yearButton.setTextColor(0xFFE1E1E1);
        owner.incomeButton.setTextColor(0xFFA3AEB2);
        owner.incomeButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);
        owner.cashButton.setTextColor(0xFFA3AEB2);
        owner.cashButton.setBackgroundResource(DrawableRes.btn_system_setting_custom_v2);

        owner.iconBackground.setVisibility(View.INVISIBLE);
        owner.selectIndex = 0;
        owner.tabIndex = 2;
        owner.setInt(BalanceSheetFragment.TAG + "upTabIndex", owner.tabIndex);
        owner.selectIndex = -1;
        owner.subjectText.setBackgroundColor(0xFF182125);

        // If the STOCK_BALANCE_SHEET_LIST property is absent, the fallback "" splits into one
        // empty entry rather than an empty array.
        owner.picTypes = owner.configProps.getProperty("STOCK_BALANCE_SHEET_LIST", "").split(",");
        owner.listView.setAdapter(owner.listAdapter);

        Message msg = owner.uiHandler.obtainMessage();
        // Percent mode 0 reuses balanceSheet and mode 1 reuses balanceSheetAlt, each posted as
        // message 0. Any other mode, or a missing cached sheet, requests data by the path that
        // isUseRdx selects.
        if (owner.percentIndex == 0 && owner.balanceSheet != null) {
            msg.obj = owner.balanceSheet;
            msg.what = 0;
            owner.uiHandler.sendMessage(msg);
        } else if (owner.percentIndex == 1 && owner.balanceSheetAlt != null) {
            msg.obj = owner.balanceSheetAlt;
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
