/*
 * Records which list row was touched on the owning fragment, then forwards the touch to the
 * fragment's gesture detector.
 */
package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

class RowTouchListener4 implements View.OnTouchListener {
  final int position;
  final FinanceListAdapter2 adapter;

  RowTouchListener4(FinanceListAdapter2 listAdapter, int rowPosition) {
    this.adapter = listAdapter;
    this.position = rowPosition;
  }

  public boolean onTouch(View v, MotionEvent event) {
    // reservedIndex is what GestureListener.onSingleTapUp passes to typeAdapter.setSelected.
    this.adapter.owner.reservedIndex = this.position;
    return this.adapter.owner.gestureDetector.onTouchEvent(event);
  }
}
