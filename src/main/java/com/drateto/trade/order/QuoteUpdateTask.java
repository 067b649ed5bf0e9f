/*
 * Refreshes the order form's month rows from the fragment's orderInfo and orderInfo2, and is run
 * on the UI thread by updateOrderInfoUi. It first resets the price type to 0 and enables the price
 * field. Then it sets each month label's text to the date and its tag to the code, and checks buy
 * or sell from the side code.
 */
package com.drateto.trade.order;

import android.widget.RadioButton;

import com.drateto.trade.TradeViewIds;

class QuoteUpdateTask implements Runnable {

    final FuturesOrderFragment4 fragment;

    QuoteUpdateTask(FuturesOrderFragment4 pFragment) {
        this.fragment = pFragment;
    }

    @Override
    public void run() {
        fragment.setPriceType(0);
        fragment.priceInput.setEnabled(true);

        // 近月
        fragment.monthText.setText(fragment.orderInfo.date);
        // The label shows the date, while the contract code is kept on the view as its tag.
        fragment.monthText.setTag(fragment.orderInfo.code);

        // A side code other than "B" or "S" leaves the buttons and background as they were.
        if (fragment.orderInfo.bs.equals("B")) {
            RadioButton rb = ((RadioButton) fragment.rootView
                    .findViewById(TradeViewIds.f_rb_buy));
            rb.setChecked(true);
            fragment.rootView.setBackgroundColor(fragment.getResources().getColor(fragment.buyBackgroundColor));
        } else if (fragment.orderInfo.bs.equals("S")) {
            RadioButton rb = ((RadioButton) fragment.rootView
                    .findViewById(TradeViewIds.f_rb_sell));
            rb.setChecked(true);
            fragment.rootView.setBackgroundColor(fragment.getResources().getColor(fragment.sellBackgroundColor));
        }

        // The far month is filled only in spread mode. Its background colour is applied after the
        // near month's, so it decides the final colour.
        if (fragment.isSpread) {
            // 遠月
            fragment.monthText2.setText(fragment.orderInfo2.date);
            fragment.monthText2.setTag(fragment.orderInfo2.code);

            if (fragment.orderInfo2.bs.equals("B")) {
                RadioButton rb = ((RadioButton) fragment.rootView
                        .findViewById(TradeViewIds.f_rb_buy2));
                rb.setChecked(true);
                fragment.rootView.setBackgroundColor(fragment.getResources().getColor(fragment.buyBackgroundColor));
            } else if (fragment.orderInfo2.bs.equals("S")) {
                RadioButton rb = ((RadioButton) fragment.rootView
                        .findViewById(TradeViewIds.f_rb_sell2));
                rb.setChecked(true);
                fragment.rootView.setBackgroundColor(fragment.getResources().getColor(fragment.sellBackgroundColor));
            }
        }
    }
}
