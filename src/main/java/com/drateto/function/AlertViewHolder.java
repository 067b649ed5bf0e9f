/*
 * Plain holder for the views of one alert row: a number view, a checkbox and four text views, plus
 * the owning fragment.
 */
package com.drateto.function;

import android.widget.TextView;

import com.drateto.widget.FuturesNumberView;
import com.drateto.widget.DratetoCheckBox;

public class AlertViewHolder {
    final AlertNotificationFragment fragment;

    public FuturesNumberView numberView;
    public DratetoCheckBox checkBox;
    public TextView priceView;
    public TextView changeView;
    public TextView volumeView;
    public TextView nameView;

    public AlertViewHolder(AlertNotificationFragment fragment) {
        this.fragment = fragment;
    }
}
