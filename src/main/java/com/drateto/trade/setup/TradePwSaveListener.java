/*
 * Keeps the save-password checkbox consistent with the password field and records the result in
 * pwSaved. Checking it with an empty field shows an empty-password toast and unchecks the box
 * again. Unchecking rechecks the hide box, and through TradePwHideListener that sets
 * hideTradeDialog to false.
 */
package com.drateto.trade.setup;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

class TradePwSaveListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(CompoundButton cb, boolean checked) {
        if (checked) {
            if (pwEditText.length() > 0) {
                orderSetup.pwSaved = true;
            } else {
                orderSetup.showToast("交易密碼不得為空");
                pwSaveBox.setChecked(false);
            }
        } else {
            pwHideBox.setChecked(true);
            orderSetup.pwSaved = false;
        }
    }

    final OrderSetupWindow orderSetup;
    final EditText pwEditText;
    final CheckBox pwSaveBox;
    final CheckBox pwHideBox;

    TradePwSaveListener(OrderSetupWindow orderSetup, EditText et, CheckBox save, CheckBox hide) {
        this.orderSetup = orderSetup;
        pwEditText = et;
        pwSaveBox = save;
        pwHideBox = hide;
    }
}
