/*
 * Refreshes the order form from the stored order info. It resets the price-type button, re-enables
 * price entry and the seek bar, and shows each leg's month date with its code as the view tag. It
 * also checks a buy or sell button with the matching background and bar style. The second leg is
 * handled only in a spread, and because it runs last, its side sets the final colors.
 */
package com.drateto.trade.order;

import android.widget.RadioButton;

import com.drateto.trade.TradeViewIds;

class SelectionRefreshRunnable implements Runnable {

    final FuturesOrderFragment3 screen;

    SelectionRefreshRunnable(FuturesOrderFragment3 screen){
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.priceTypeButton.setText("");
        // Price input and seek bar are re-enabled whatever state an earlier price-type choice left
        // them in.
        screen.priceInput.setEnabled(true);
        screen.priceSeekBar.setEnabled(true);
        screen.monthView.setText(screen.orderInfo.date);
        // The contract code goes into the tag rather than the text, so only the date is displayed
        // while the code stays attached to the view.
        screen.monthView.setTag(screen.orderInfo.code);
        if (screen.orderInfo.buySell.equals("")) {
            ((RadioButton) screen.rootView.findViewById(TradeViewIds.f_rb_buy)).setChecked(true);
            screen.rootView.setBackgroundColor(screen.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
            screen.priceSeekBar.setBarStyle(1, AbstractOrderFragment.buyBackgroundColor);
        } else if (screen.orderInfo.buySell.equals("")) {
            ((RadioButton) screen.rootView.findViewById(TradeViewIds.f_rb_sell)).setChecked(true);
            screen.rootView.setBackgroundColor(screen.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
            screen.priceSeekBar.setBarStyle(2, AbstractOrderFragment.sellBackgroundColor);
        }
        // Applied after the first leg, so in a spread the background and bar style end up
        // following the second leg, as the linked radio listeners also arrange.
        if (screen.isSpread) {
            screen.monthView2.setText(screen.orderInfo2.date);
            screen.monthView2.setTag(screen.orderInfo2.code);
            if (screen.orderInfo2.buySell.equals("")) {
                ((RadioButton) screen.rootView.findViewById(TradeViewIds.f_rb_buy2)).setChecked(true);
                screen.rootView.setBackgroundColor(screen.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
                screen.priceSeekBar.setBarStyle(1, AbstractOrderFragment.buyBackgroundColor);
            } else if (screen.orderInfo2.buySell.equals("")) {
                ((RadioButton) screen.rootView.findViewById(TradeViewIds.f_rb_sell2)).setChecked(true);
                screen.rootView.setBackgroundColor(screen.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
                screen.priceSeekBar.setBarStyle(2, AbstractOrderFragment.sellBackgroundColor);
            }
        }
    }

}
