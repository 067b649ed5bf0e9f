/*
 * Holds one row's looked-up text views and buttons, stored as the row view's tag; the second
 * button pair is set only in spread mode.
 */
package com.drateto.trade.order;

import android.widget.Button;
import android.widget.TextView;

class ViewHolder2 {
  TextView dateView;
  TextView dealView;
  Button buyButton;
  Button sellButton;
  Button buyButton2;
  Button sellButton2;
  final FutureDateAdapter adapter;

  ViewHolder2(FutureDateAdapter adapter) {
    super();
    this.adapter = adapter;
  }
}
