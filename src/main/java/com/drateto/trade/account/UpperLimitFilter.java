/*
 * Click handler that moves the price field one tick down toward the stock's limitDown price
 * without going below it. A price at or below the limit snaps to the limit itself.
 */
package com.drateto.trade.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.drateto.securities.object.TickInfo;
import com.drateto.securities.utility.SecurityUtil;
import com.drateto.variable.object.STKItem;

class UpperLimitFilter implements View.OnClickListener {
    final AccountsDetail detail;
    final EditText priceInput;
    final STKItem stockItem;

    UpperLimitFilter(AccountsDetail detail, EditText text, STKItem item) {
        this.detail = detail;
        this.priceInput = text;
        this.stockItem = item;
    }

    @Override
    public void onClick(View view) {
        String sprice = priceInput.getText().toString();

        // Empty text, the four fixed # codes and a stock without a limitDown value leave the field
        // unchanged.
        if (!TextUtils.isEmpty(sprice) && !sprice.equals("#1") && !sprice.equals("#3") && !sprice.equals("#5") && !sprice.equals("#9")) {
            // The tick size comes from the market type, the market type joined with the stock
            // type, and the current price text.
            TickInfo info = SecurityUtil.getTickInfo(stockItem.marketType, stockItem.marketType + stockItem.type, sprice);
            if (!TextUtils.isEmpty(stockItem.limitDown)) {
                // Text that is not a number leaves the field as is; a NaN price matches neither
                // branch below and leaves the field as is.
                double limit;
                double price;
                try {
                    limit = Double.parseDouble(stockItem.limitDown);
                    price = Double.parseDouble(sprice);
                } catch (NumberFormatException e) {
                    return;
                }

                // A price text of "NaN" parses without error but matches neither comparison, so
                // the field stays unchanged.
                if (price > limit) {
                    // one tick down, but never below the limit
                    double steppedPrice = Double.parseDouble(SecurityUtil.minusTick(sprice, info.tick));

                    if (steppedPrice < limit) {
                        steppedPrice = limit;
                    }

                    // Example: with limitDown 9.5 and field 9.55, if minusTick gives 9.5 the field
                    // shows 9.5; a field of 9.3 is instead raised to 9.5 by the branch below.
                    priceInput.setText(String.valueOf(steppedPrice));
                } else if (price <= limit) {
                    priceInput.setText(String.valueOf(limit));
                }
            }
        }
    }
}
