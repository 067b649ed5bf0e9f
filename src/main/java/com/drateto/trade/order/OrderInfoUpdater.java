package com.drateto.trade.order;

import android.widget.RadioButton;

import com.drateto.trade.R;

/**
 * refresh {@link FuturesOrderFragment2}'s view
 */
class OrderInfoUpdater implements Runnable {

    final FuturesOrderFragment2 page;

    OrderInfoUpdater(FuturesOrderFragment2 orderFragment2) {
        page = orderFragment2;
    }

    @Override
    public void run() {

        page.priceTypeButton.setText("");
        page.priceInput.setEnabled(true);
        page.priceSeekBar.setEnabled(true);

        page.monthText.setText(page.orderInfo.date);
        page.monthText.setTag(page.orderInfo.code);

        if (page.orderInfo.bs.equals(""))
        {
            ((RadioButton) page.rootView.findViewById(R.id.f_rb_buy)).setChecked(true);
            page.rootView.setBackgroundColor(page.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
            page.priceSeekBar.setBarStyle(1, AbstractOrderFragment.buyBackgroundColor);

        }
        else if (page.orderInfo.bs.equals(""))
        {
            ((RadioButton) page.rootView.findViewById(R.id.f_rb_sell)).setChecked(true);
            page.rootView.setBackgroundColor(page.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
            page.priceSeekBar.setBarStyle(2, AbstractOrderFragment.sellBackgroundColor);
        }

        if (page.isSpread)
        {
            page.monthText2.setText(page.orderInfo2.date);
            page.monthText2.setTag(page.orderInfo2.code);

            if (page.orderInfo2.bs.equals("")) {
                ((RadioButton) page.rootView.findViewById(R.id.f_rb_buy2)).setChecked(true);
                page.rootView.setBackgroundColor(page.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
                page.priceSeekBar.setBarStyle(1, AbstractOrderFragment.buyBackgroundColor);

            } else if (page.orderInfo2.bs.equals("")) {
                ((RadioButton) page.rootView.findViewById(R.id.f_rb_sell2)).setChecked(true);
                page.rootView.setBackgroundColor(page.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
                page.priceSeekBar.setBarStyle(2, AbstractOrderFragment.sellBackgroundColor);
            }
        }

    }
}
