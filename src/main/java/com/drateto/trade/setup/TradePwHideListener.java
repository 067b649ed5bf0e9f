/*
 * Guards the hide-dialog checkbox, where unchecked means the trade confirmation dialog is hidden.
 * Unchecking is kept only while the save-password box is checked. Otherwise the box is rechecked
 * and a toast asks the user to enter and save a correct trade password first. Rechecking re-enters
 * this method, which leaves hideTradeDialog false.
 */
package com.drateto.trade.setup;

import android.widget.CheckBox;
import android.widget.CompoundButton;

class TradePwHideListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton cb, boolean checked) {
        if (!checked) {
            if (pwSaveBox.isChecked()) {
                orderSetup.hideTradeDialog = true;
                pwHideBox.setChecked(false);
            } else {
                orderSetup.hideTradeDialog = false;
                pwHideBox.setChecked(true);
                orderSetup.showToast("下單時若不顯示交易密碼確認視窗，請輸入正確交易密碼並儲存方可啟用。");
            }
        } else {
            orderSetup.hideTradeDialog = false;
        }
    }

    final OrderSetupWindow orderSetup;
    final CheckBox pwSaveBox;
    final CheckBox pwHideBox;

    TradePwHideListener(OrderSetupWindow orderSetup, CheckBox save, CheckBox hide) {
        this.orderSetup = orderSetup;
        pwSaveBox = save;
        pwHideBox = hide;
    }
}
