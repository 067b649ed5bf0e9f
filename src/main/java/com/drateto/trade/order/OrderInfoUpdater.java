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
        page.sideBar.setEnabled(true);

        page.monthText.setText(page.orderInfo.displayText);
        page.monthText.setTag(page.orderInfo.value);

        if (page.orderInfo.sideCode.equals(""))
        {
            ((RadioButton) page.rootView.findViewById(R.id.f_rb_buy)).setChecked(true);
            page.rootView.setBackgroundColor(page.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
            page.sideBar.setSideState(1, AbstractOrderFragment.buyBackgroundColor);

        }
        else if (page.orderInfo.sideCode.equals(""))
        {
            ((RadioButton) page.rootView.findViewById(R.id.f_rb_sell)).setChecked(true);
            page.rootView.setBackgroundColor(page.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
            page.sideBar.setSideState(2, AbstractOrderFragment.sellBackgroundColor);
        }

        if (page.isSpread)
        {
            page.monthText2.setText(page.orderInfo2.displayText);
            page.monthText2.setTag(page.orderInfo2.value);

            if (page.orderInfo2.sideCode.equals("")) {
                ((RadioButton) page.rootView.findViewById(R.id.f_rb_buy2)).setChecked(true);
                page.rootView.setBackgroundColor(page.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
                page.sideBar.setSideState(1, AbstractOrderFragment.buyBackgroundColor);

            } else if (page.orderInfo2.sideCode.equals("")) {
                ((RadioButton) page.rootView.findViewById(R.id.f_rb_sell2)).setChecked(true);
                page.rootView.setBackgroundColor(page.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
                page.sideBar.setSideState(2, AbstractOrderFragment.sellBackgroundColor);
            }
        }

    }
}
