/*
 * Keeps the order screen's look in step with the buy/sell radio group. Each case recolours the
 * content view and, when present, the price seek bar (style 1 for buy, 2 for sell, 0 for none),
 * then sets the matching radio buttons' checked state. When goSetup.getFlagD() is 2, the
 * pre-amount row is shown only for buy. Any other checked id is ignored.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drateto.trade.TradeViewIds;

class SideCheckedListener3 implements RadioGroup.OnCheckedChangeListener {
    final OrderFragment3 fragment;

    SideCheckedListener3(OrderFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkId) {
        if (checkId == TradeViewIds.g_rb_buy) {
            this.fragment.contentView.setBackgroundColor(this.fragment.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));
            // The seek bar may be null, so it is restyled only when it exists.
            if (this.fragment.priceSeekBar != null) {
                this.fragment.priceSeekBar.setBarStyle(1, AbstractOrderFragment.buyBackgroundColor);
            }
            ((RadioButton) this.fragment.contentView.findViewById(TradeViewIds.g_rb_buy)).setChecked(true);
            // The row is made visible before updatePreAmount runs, so the refreshed amount lands
            // in a shown row.
            if (this.fragment.goSetup.getFlagD() == 2) {
                this.fragment.contentView.findViewById(TradeViewIds.go_layout_customize3_preamount).setVisibility(View.VISIBLE);
                this.fragment.updatePreAmount();
            }
        } else if (checkId == TradeViewIds.g_rb_sell) {
            this.fragment.contentView.setBackgroundColor(this.fragment.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));
            if (this.fragment.priceSeekBar != null) {
                this.fragment.priceSeekBar.setBarStyle(2, AbstractOrderFragment.sellBackgroundColor);
            }
            ((RadioButton) this.fragment.contentView.findViewById(TradeViewIds.g_rb_sell)).setChecked(true);
            // Selling hides the pre-amount row without recomputing it.
            if (this.fragment.goSetup.getFlagD() == 2) {
                this.fragment.contentView.findViewById(TradeViewIds.go_layout_customize3_preamount).setVisibility(View.GONE);
            }
        } else if (checkId == -1) {
            // Selection cleared: uncheck both sides and restore the neutral background
            ((RadioButton) this.fragment.contentView.findViewById(TradeViewIds.g_rb_buy)).setChecked(false);
            ((RadioButton) this.fragment.contentView.findViewById(TradeViewIds.g_rb_sell)).setChecked(false);
            this.fragment.contentView.setBackgroundColor(this.fragment.getResources().getColor(AbstractOrderFragment.noneBackgroundColor));
            if (this.fragment.priceSeekBar != null) {
                this.fragment.priceSeekBar.setBarStyle(0, AbstractOrderFragment.noneBackgroundColor);
            }
            // A cleared selection hides the pre-amount row, as selling does.
            if (this.fragment.goSetup.getFlagD() == 2) {
                this.fragment.contentView.findViewById(TradeViewIds.go_layout_customize3_preamount).setVisibility(View.GONE);
            }
        }
    }
}
