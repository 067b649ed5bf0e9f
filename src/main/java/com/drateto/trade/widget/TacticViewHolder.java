/*
 * Caches a tactic row's child views; it is stored as the row's tag so recycled rows skip the
 * lookups.
 */
package com.drateto.trade.widget;

import android.widget.ImageView;
import android.widget.TextView;

final class TacticViewHolder {
    final TacticsAdapter adapter;

    ImageView icon;
    TextView nameView;
    ImageView infoIcon;
    TextView infoText;

    TacticViewHolder(TacticsAdapter adapter) {
        this.adapter = adapter;
    }
}
