/*
 * Caches the views of one quote row; QuoteAdapter keeps it as the row view's tag so recycled rows
 * are rebound without searching the layout again.
 */
package com.drateto.function;

import android.view.View;
import android.widget.TextView;

import com.drateto.widget.KBar;
import com.drateto.widget.DratetoTextView;

class QuoteItemHolder
{
  TextView dealNumber;
  DratetoTextView simpleNumber;
  KBar kbar;
  View nameLightRange;
  TextView productName;
  TextView rangeNumber;
  TextView upDownNumber;
  final TvFinanceListFragment fragment;
  
  QuoteItemHolder(TvFinanceListFragment fragment)
  {
    this.fragment = fragment;
  }
}
