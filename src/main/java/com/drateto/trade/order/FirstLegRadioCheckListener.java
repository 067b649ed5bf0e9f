/*
 * Reacts to the buy/sell choice of the first order leg by recoloring the two radio labels, the
 * fragment's root background and, when present, the price seek bar. In normal mode the checked
 * side picks the colors: buy gives buyBackgroundColor with bar style 1, sell gives
 * sellBackgroundColor with style 2, and an unchecked button gives noneBackgroundColor with style
 * 0. In spread mode with suppressFirstLeg set, checking a side also checks the opposite side of
 * the second leg, and the page takes that second-leg side's colors. Each handled id also clears
 * pendingText.
 */
package com.drateto.trade.order;

import android.graphics.Color;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.drateto.trade.R;

/**
 * buy/sell selection of the first leg; in spread mode the second leg takes the opposite side
 */
class FirstLegRadioCheckListener implements RadioGroup.OnCheckedChangeListener {

    final FuturesOrderFragment2 page;

    FirstLegRadioCheckListener(FuturesOrderFragment2 orderFragment2) {
        page = orderFragment2;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        ((RadioButton) page.rootView.findViewById(R.id.f_rb_buy)).setTextColor(0xFFA3AEB2);
        ((RadioButton) page.rootView.findViewById(R.id.f_rb_sell)).setTextColor(0xFFA3AEB2);

        // Both labels were just given the same base color, so at most one of them is white after
        // this call.
        if (checkedId == R.id.f_rb_buy) {
            // The two legs are linked only when isSpread and suppressFirstLeg are both true;
            // otherwise the else branch colors the page as a plain buy.
            if (page.isSpread && page.suppressFirstLeg) {
                if (((RadioButton) page.rootView.findViewById(R.id.f_rb_buy)).isChecked()) {
                    ((RadioButton) page.rootView.findViewById(R.id.f_rb_buy)).setTextColor(Color.WHITE);
                    // suppressSecondLeg is false only while sell2 is checked: setChecked notifies
                    // any listener on the second leg's RadioGroup synchronously, so that listener
                    // sees false during the call, and the flag is true again once this branch
                    // ends.
                    page.suppressSecondLeg = false;
                    ((RadioButton) page.rootView.findViewById(R.id.f_rb_sell2)).setChecked(true);
                    ((RadioButton) page.rootView.findViewById(R.id.f_rb_sell2)).setTextColor(Color.WHITE);
                    page.suppressSecondLeg = true;

                    // Buying the first leg sells the second, so the page shows the sell color and
                    // bar style 2 rather than the buy ones.
                    page.rootView.setBackgroundColor(page.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));

                    // The seek bar may not exist yet, so its style is updated only when the field
                    // is non-null.
                    if (page.priceSeekBar != null) {
                        page.priceSeekBar.setBarStyle(2, AbstractOrderFragment.sellBackgroundColor);
                    }
                } else {
                    // Even with buy unchecked, spread mode keeps the sell coloring instead of
                    // falling back to the neutral style.
                    page.rootView.setBackgroundColor(page.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));

                    if (page.priceSeekBar != null) {
                        page.priceSeekBar.setBarStyle(2, AbstractOrderFragment.sellBackgroundColor);
                    }
                }
                page.pendingText = "";
            } else {
                if (((RadioButton) page.rootView.findViewById(R.id.f_rb_buy)).isChecked()) {
                    ((RadioButton) page.rootView.findViewById(R.id.f_rb_buy)).setTextColor(Color.WHITE);
                    page.rootView.setBackgroundColor(page.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));

                    if (page.priceSeekBar != null) {
                        page.priceSeekBar.setBarStyle(1, AbstractOrderFragment.buyBackgroundColor);
                    }
                } else {
                    // With nothing checked in normal mode no side is shown, so the page goes back
                    // to the neutral color and bar style 0.
                    page.rootView.setBackgroundColor(page.getResources().getColor(AbstractOrderFragment.noneBackgroundColor));

                    if (page.priceSeekBar != null) {
                        page.priceSeekBar.setBarStyle(0, AbstractOrderFragment.noneBackgroundColor);
                    }
                }
                page.pendingText = "";
            }
        } else if (checkedId == R.id.f_rb_sell) {
            // Mirror of the buy branch: a spread sell on the first leg checks buy2 and colors the
            // page with the buy color and bar style 1.
            if (page.isSpread && page.suppressFirstLeg) {
                if (((RadioButton) page.rootView.findViewById(R.id.f_rb_sell)).isChecked()) {
                    ((RadioButton) page.rootView.findViewById(R.id.f_rb_sell)).setTextColor(Color.WHITE);
                    page.suppressSecondLeg = false;
                    ((RadioButton) page.rootView.findViewById(R.id.f_rb_buy2)).setChecked(true);
                    ((RadioButton) page.rootView.findViewById(R.id.f_rb_buy2)).setTextColor(Color.WHITE);
                    page.suppressSecondLeg = true;

                    page.rootView.setBackgroundColor(page.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));

                    if (page.priceSeekBar != null) {
                        page.priceSeekBar.setBarStyle(1, AbstractOrderFragment.buyBackgroundColor);
                    }
                } else {
                    page.rootView.setBackgroundColor(page.getResources().getColor(AbstractOrderFragment.buyBackgroundColor));

                    if (page.priceSeekBar != null) {
                        page.priceSeekBar.setBarStyle(1, AbstractOrderFragment.buyBackgroundColor);
                    }
                }
                page.pendingText = "";
            } else {
                if (((RadioButton) page.rootView.findViewById(R.id.f_rb_sell)).isChecked()) {
                    ((RadioButton) page.rootView.findViewById(R.id.f_rb_sell)).setTextColor(Color.WHITE);
                    page.rootView.setBackgroundColor(page.getResources().getColor(AbstractOrderFragment.sellBackgroundColor));

                    if (page.priceSeekBar != null) {
                        page.priceSeekBar.setBarStyle(2, AbstractOrderFragment.sellBackgroundColor);
                    }
                } else {
                    page.rootView.setBackgroundColor(page.getResources().getColor(AbstractOrderFragment.noneBackgroundColor));

                    if (page.priceSeekBar != null) {
                        page.priceSeekBar.setBarStyle(0, AbstractOrderFragment.noneBackgroundColor);
                    }
                }
                page.pendingText = "";
            }
        } else if (checkedId == -1) {
            ((RadioButton) page.rootView.findViewById(R.id.f_rb_buy)).setChecked(false);
            ((RadioButton) page.rootView.findViewById(R.id.f_rb_sell)).setChecked(false);

            // RadioGroup reports -1 when no button is checked; both buttons are unchecked
            // explicitly and the page goes neutral.
            page.rootView.setBackgroundColor(page.getResources().getColor(AbstractOrderFragment.noneBackgroundColor));

            if (page.priceSeekBar != null) {
                page.priceSeekBar.setBarStyle(0, AbstractOrderFragment.noneBackgroundColor);
            }

            page.pendingText = "";
        }
    }
}
