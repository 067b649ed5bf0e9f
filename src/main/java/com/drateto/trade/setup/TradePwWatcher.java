/*
 * Watches the trade-password field. When the field becomes empty while the save box is checked, it
 * unchecks the box and shows an empty-password toast. The uncheck triggers TradePwSaveListener,
 * which clears pwSaved and rechecks the hide box.
 */
package com.drateto.trade.setup;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.CheckBox;

class TradePwWatcher implements TextWatcher {
    final OrderSetupWindow orderSetup;
    final CheckBox pwCheckBox;

    TradePwWatcher(OrderSetupWindow orderSetup, CheckBox cb) {
        this.orderSetup = orderSetup;
        pwCheckBox = cb;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0 && pwCheckBox.isChecked()) {
            pwCheckBox.setChecked(false);
            orderSetup.showToast("交易密碼不得為空");
        }
    }
}
