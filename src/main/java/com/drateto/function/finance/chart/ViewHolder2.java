/*
 * Holds the nine TextViews of one month row; it is cached as the view's tag so recycled rows skip
 * repeated findViewById lookups.
 */
package com.drateto.function.finance.chart;

import android.widget.TextView;

class ViewHolder2 {
    TextView monthText;
    TextView topValue1;
    TextView bottomValue1;
    TextView topValue2;
    TextView bottomValue2;
    TextView topValue3;
    TextView bottomValue3;
    TextView topValue4;
    TextView bottomValue4;

    final TwelveMonthAdapter adapter;

    ViewHolder2(TwelveMonthAdapter adapter) {
        this.adapter = adapter;
    }
}
