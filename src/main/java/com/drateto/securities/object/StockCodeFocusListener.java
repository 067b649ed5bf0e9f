/*
 * On any focus gain or loss, empties the EditText and sets a hint asking for a stock code.
 */
package com.drateto.securities.object;

import android.view.View;
import android.widget.EditText;

final class StockCodeFocusListener implements View.OnFocusChangeListener {

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        ((EditText) v).setText("");
        ((EditText) v).setHint("請輸入股票代碼");
    }
}
