/*
 * Caches one list row's eight value cells plus the centre block and its two texts, so recycled
 * rows in FinanceListAdapter2 skip findViewById.
 */
package com.drateto.function;

import android.widget.RelativeLayout;
import android.widget.TextView;

class RowHolder {
  TextView valueOne;
  TextView valueTwo;
  TextView valueThree;
  TextView valueFour;
  RelativeLayout centerLayout;
  TextView centerTopText;
  TextView centerBottomText;
  TextView valueFive;
  TextView valueSix;
  TextView valueSeven;
  TextView valueEight;
  final FinanceAnalysisV2Fragment owner;

  RowHolder(FinanceAnalysisV2Fragment fragment) {
    this.owner = fragment;
  }
}
