/*
 * Recolours the order page when the buy/sell radio group changes. Both buttons first get the grey
 * text colour; the checked side then gets white text and the page takes the buy or sell
 * background. A checkedId of -1 unchecks both and uses the neutral background. When
 * orderConfig.getFlagD() is 2, the pre-amount layout is shown and refreshed only for buy and
 * hidden otherwise.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

class BuySellCheckListener2 implements RadioGroup.OnCheckedChangeListener {
    final OrderFragment orderPage;

    BuySellCheckListener2(OrderFragment orderPage) {
        this.orderPage = orderPage;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        orderPage.itemIdInput2.clearFocus();
        ((RadioButton)orderPage.rootView.findViewById(TradeViewIds.g_rb_sell)).setTextColor(0xffa3aeb2);
        ((RadioButton)orderPage.rootView.findViewById(TradeViewIds.g_rb_buy)).setTextColor(0xffa3aeb2);
        // Both text colours were reset above, so only the branch taken paints one button white; an
        // id matching neither button nor -1 leaves both grey and the background unchanged.
        if (checkedId == TradeViewIds.g_rb_buy) {
            orderPage.rootView.setBackgroundColor(orderPage.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
            ((RadioButton)orderPage.rootView.findViewById(TradeViewIds.g_rb_buy)).setChecked(true);
            ((RadioButton)orderPage.rootView.findViewById(TradeViewIds.g_rb_buy)).setTextColor(0xffffffff);
            if (orderPage.orderConfig.getFlagD() == 2) {
                orderPage.rootView.findViewById(TradeViewIds.go_layout_customize3_preamount).setVisibility(View.VISIBLE);
                // updatePreAmount runs only for buy, after the layout becomes visible; sell and
                // none hide the layout without recomputing it.
                orderPage.updatePreAmount();
            }
        } else if (checkedId == TradeViewIds.g_rb_sell) {
            orderPage.rootView.setBackgroundColor(orderPage.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
            ((RadioButton)orderPage.rootView.findViewById(TradeViewIds.g_rb_sell)).setChecked(true);
            ((RadioButton)orderPage.rootView.findViewById(TradeViewIds.g_rb_sell)).setTextColor(0xffffffff);
            if (orderPage.orderConfig.getFlagD() == 2) {
                orderPage.rootView.findViewById(TradeViewIds.go_layout_customize3_preamount).setVisibility(View.GONE);
            }
        } else if (checkedId == -1) {
            ((RadioButton)orderPage.rootView.findViewById(TradeViewIds.g_rb_buy)).setChecked(false);
            ((RadioButton)orderPage.rootView.findViewById(TradeViewIds.g_rb_sell)).setChecked(false);
            // -1 is what RadioGroup reports when nothing is checked, so both buttons are unchecked
            // explicitly before the neutral background is set.
            orderPage.rootView.setBackgroundColor(orderPage.getResources().getColor(AbstractOrderFragment.noneBackgroundColor));
            if (orderPage.orderConfig.getFlagD() == 2) {
                orderPage.rootView.findViewById(TradeViewIds.go_layout_customize3_preamount).setVisibility(View.GONE);
            }
        } 
    }
}
