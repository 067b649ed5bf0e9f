/*
 * Moves the dragged column name within the fragment's columns array on each drag step and marks
 * the fragment dirty. It also hides the row at the target position until the drop listener shows
 * it again.
 */
package com.drateto.function;

import java.util.ArrayList;

import com.drateto.widget.OnDragListener;

class ColumnDragListener2
  implements OnDragListener
{
  final UnrealizeColumnFragment fragment;

  ColumnDragListener2(UnrealizeColumnFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onDrag(int from, int to)
  {
    this.fragment.dirty = true;
    moveItem(this.fragment.columns, from, to);
    this.fragment.columnAdapter.hiddenIndex = to;
    this.fragment.columnAdapter.notifyDataSetChanged();
  }

  private void moveItem(String[] items, int from, int to)
  {
    ArrayList<String> strl = new ArrayList<String>();
    for (int i = 0; i < items.length; i++) {
      strl.add(items[i]);
    }

    // Removing and then inserting shifts the items in between, e.g. moving from 0 to 2 in [A,B,C]
    // gives [B,C,A].
    strl.add(to, strl.remove(from));

    // Writes back into the same array because the adapter reads fragment.columns directly.
    for (int i = 0; i < items.length; i++)
      items[i] = strl.get(i);
  }
}
