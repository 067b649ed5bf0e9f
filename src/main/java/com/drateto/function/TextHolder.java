/*
 * Holds a row's title and content TextViews so TextListAdapter can reuse them on recycled rows.
 */
package com.drateto.function;

import android.widget.TextView;

class TextHolder {
  TextView titleView;
  TextView contentView;
  final FinanceAnalysisV2Fragment owner;

  TextHolder(FinanceAnalysisV2Fragment fragment) {
    this.owner = fragment;
  }
}
