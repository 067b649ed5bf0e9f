/*
 * View holder that DateItemAdapter stores as a row's tag. buyButton2 and sellButton2 are looked up
 * only for spread rows and stay null otherwise.
 */
package com.drateto.trade.order;

import android.widget.Button;
import android.widget.TextView;

/**
 * 日期列表顯示元件集合。
 */
class DateItemHolder {

    final DateItemAdapter owner;
    TextView dateText;
    TextView dealText;
    Button buyButton;
    Button sellButton;
    Button buyButton2;
    Button sellButton2;

    DateItemHolder(DateItemAdapter owner) {
        this.owner = owner;
    }
}
