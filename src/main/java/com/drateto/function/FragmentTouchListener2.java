/*
 * Forwards touches on its view to the owning fragment's gestureDetector and returns whether the
 * detector consumed them.
 */
package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

class FragmentTouchListener2 implements View.OnTouchListener {
  final FinanceAnalysisV2Fragment owner;

  FragmentTouchListener2(FinanceAnalysisV2Fragment fragment) {
    this.owner = fragment;
  }

  public boolean onTouch(View v, MotionEvent event) {
    return this.owner.gestureDetector.onTouchEvent(event);
  }
}
