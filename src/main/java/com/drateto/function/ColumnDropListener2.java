/*
 * On drop, sets the adapter's hidden index to -100, which matches no row, so every column row is
 * visible again.
 */
package com.drateto.function;

import com.drateto.widget.OnDropListener;

class ColumnDropListener2
  implements OnDropListener
{
  final UnrealizeColumnFragment fragment;

  ColumnDropListener2(UnrealizeColumnFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onDrop(int from, int to)
  {
    this.fragment.columnAdapter.hiddenIndex = -100;
    this.fragment.columnAdapter.notifyDataSetChanged();
  }
}
