/*
 * On each click, asks applyPriceChangeAccess to increase the price in priceInput and then
 * refreshes the price bar, after checking for a stock item and numeric text.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.Toast;

import com.drateto.trade.setup.TradeUtility;

class PriceIncreaseClickListener implements View.OnClickListener {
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
        if (!fragment.priceInput.getText().toString().matches("^[-]?\\d+(\\.\\d+)?$")) {
            Toast.makeText(fragment.getActivity(), "價格欄位格式錯誤!", Toast.LENGTH_SHORT).show();
            fragment.priceInput.setText("");
            return;
        }
        if (fragment.priceInput != null && !fragment.priceInput.getText().toString().equals("")) {
            if (StopOrderFragment.checkPriceValidAccess(fragment,fragment.priceInput.getText())) {
                StopOrderFragment.applyPriceChangeAccess(fragment,fragment.priceInput, TradeUtility.PriceChangeType.increase);
                // updatePriceBar runs only after a change was applied, not when
                // checkPriceValidAccess rejects the text.
                fragment.updatePriceBar();
            }
        }
    }

    PriceIncreaseClickListener(StopOrderFragment fragment) {
        this.fragment = fragment;
    }
}
