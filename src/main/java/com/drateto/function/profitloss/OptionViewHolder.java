/*
 * Caches one option row's month label and arrow view, so OptionMonthAdapter can rebind a recycled
 * row without looking them up again.
 */
package com.drateto.function.profitloss;

import android.view.View;
import android.widget.TextView;

class OptionViewHolder {
    View arrowView;
    final NativeRelateFragment fragment;
    TextView monthText;

    OptionViewHolder(NativeRelateFragment fragment) {
        this.fragment = fragment;
    }
}
