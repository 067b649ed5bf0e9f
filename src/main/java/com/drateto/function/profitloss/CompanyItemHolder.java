package com.drateto.function.profitloss;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Cached row views kept in the row's tag. position is rewritten on every bind, including reuse.
 */
class CompanyItemHolder {
    final CompanyFragment fragment;
    TextView titleView;
    TextView contentView;
    ImageView addButton;
    View bottomLine;
    int position;

    CompanyItemHolder(CompanyFragment fragment) {
        this.fragment = fragment;
    }
}
