/*
 * On each click, asks applyPriceChangeAccess to increase the price in twoPrice1Edit, after
 * checking that a stock item is chosen and that the text is a number.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.Toast;

import com.drateto.trade.setup.TradeUtility;

class PriceIncreaseFifthClickListener implements View.OnClickListener {
    final StopOrderFragment fragment;

    @Override
    public void onClick(View view) {
        // With no stock item selected, a short toast is shown and nothing changes.
        if (fragment.stkItem == null) {
            Toast.makeText(fragment.getActivity(), "尚未選擇下單商品!", Toast.LENGTH_SHORT).show();
            return;
        }
        // An optional minus sign, digits and an optional fraction pass, so 12 and -3.5 pass; 12.,
        // .5 and empty text show a toast and clear the field.
        if (!fragment.twoPrice1Edit.getText().toString().matches("^[-]?\\d+(\\.\\d+)?$")) {
            Toast.makeText(fragment.getActivity(), "價格欄位格式錯誤!", Toast.LENGTH_SHORT).show();
            fragment.twoPrice1Edit.setText("");
            return;
        }
        if (fragment.twoPrice1Edit != null && !fragment.twoPrice1Edit.getText().toString().equals("")) {
            // The increase is applied only when checkPriceValidAccess accepts the text.
            if (StopOrderFragment.checkPriceValidAccess(fragment,fragment.twoPrice1Edit.getText()))
                StopOrderFragment.applyPriceChangeAccess(fragment,fragment.twoPrice1Edit, TradeUtility.PriceChangeType.increase);
        }
    }

    PriceIncreaseFifthClickListener(StopOrderFragment fragment) {
        this.fragment = fragment;
    }
}
