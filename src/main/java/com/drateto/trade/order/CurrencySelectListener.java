/*
 * Reacts to user changes in the market spinner by updating the shared static marketCode and the
 * currency description panel. onTouch only records that a touch happened and returns false, so the
 * spinner still handles the touch. onItemSelected acts only while that flag is set and clears it
 * at the end, so it ignores selections reported without a preceding touch.
 */
package com.drateto.trade.order;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.drateto.securities.utility.TPParameters;
import com.drateto.trade.TradeViewIds;

class CurrencySelectListener implements View.OnTouchListener, AdapterView.OnItemSelectedListener {

    final OrderFragment3 fragment;
    /**
     * Set in onTouch and cleared after every handled selection. It gates onItemSelected.
     */
    boolean touched;

    CurrencySelectListener(OrderFragment3 fragment) {
        this.fragment = fragment;
        this.touched = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.touched = true;
        return false;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (!this.touched) {
            return;
        }

        boolean changed = false;
        String currencyName = "--";

        // Both the currency array and the market array are indexed by spinner position, so each
        // needs an entry at every position the spinner offers.
        if (this.fragment.tpParameters.getMarkCurr() != null) {
            String[] currencies = TPParameters.getInstance().getMarkCurr();
            String[] markets = TPParameters.getInstance().getMark();

            // A change counts only when the new market differs and the current code is not empty.
            // With marketCode "A" and markets[position] "B", marketCode becomes "B" and the
            // currency at that position is taken.
            if (!OrderFragment3.marketCode.equals(markets[position])
                    && !OrderFragment3.marketCode.equals("")) {
                OrderFragment3.marketCode = markets[position];
                currencyName = currencies[position];
                changed = true;
            }
        }

        if (changed) {
            // The panel is shown only when currency display data exists and flag D is 1. The
            // second and third lines reset to "--" before restoreCurrencyText runs.
            if (this.fragment.tpParameters.getTCurrShow() != null
                    && this.fragment.goSetup.getFlagD() == 1) {
                this.fragment.rootView.findViewById(
                        TradeViewIds.go_layout_customize3_currency_description).
                        setVisibility(View.VISIBLE);

                TextView tvCurr1 = (TextView) this.fragment.rootView.findViewById(
                        TradeViewIds.tv_curr_show1);
                TextView tvCurr2 = (TextView) this.fragment.rootView.findViewById(
                        TradeViewIds.tv_curr_show2);
                TextView tvCurr3 = (TextView) this.fragment.rootView.findViewById(
                        TradeViewIds.tv_curr_show3);

                tvCurr1.setText(currencyName);
                tvCurr2.setText("--");
                tvCurr3.setText("--");

                this.fragment.restoreCurrencyText();
            } else {
                this.fragment.rootView.findViewById(
                        TradeViewIds.go_layout_customize3_currency_description).
                        setVisibility(View.GONE);
            }

            // This runs for every accepted market change, whichever panel branch was taken.
            this.fragment.setupCustomizeFour();
            this.fragment.clearViewData();
        }

        // The flag is cleared even when nothing changed, so the next selection again needs a fresh
        // touch.
        this.touched = false;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
