/*
 * Turns gestures on the analysis fragment into actions. A single tap selects, in typeAdapter, the
 * row last recorded in reservedIndex. A double tap either reports back to the parent fragment or
 * posts a window-change notification, depending on AppState.showMode.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.drateto.function.object.ObserverBus;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet;

class GestureListener extends GestureDetector.SimpleOnGestureListener {
  final FinanceAnalysisV2Fragment owner;

  GestureListener(FinanceAnalysisV2Fragment fragment) {
    this.owner = fragment;
  }

  /**
   * Returning true makes the detector report the down event as handled, so the view keeps
   * delivering the rest of the gesture.
   */
  public boolean onDown(MotionEvent e) {
    return true;
  }

  public boolean onSingleTapUp(MotionEvent e) {
    // reservedIndex is whatever a RowTouchListener4 stored last, so a tap outside any row
    // reselects the previously touched row.
    this.owner.typeAdapter.setSelected(this.owner.reservedIndex);
    return true;
  }

  public boolean onDoubleTap(MotionEvent e) {
    // In mode 3 on tab 2 the row highlight is cleared first. The parent then gets request code 100
    // with config's Area as result code when Simple is set, and 101 with 0 otherwise.
    if (AppState.showMode == 3) {
      if (this.owner.topTabIndex == 2) {
        this.owner.typeAdapter.setSelected(-1);
      }

      if (this.owner.config.getBoolean("Simple")) {
        this.owner.getParentFragment().onActivityResult(
            100,
            this.owner.config.getInt("Area"),
            null);
      } else {
        this.owner.getParentFragment().onActivityResult(
            101, 0, null);
      }
    } else {
      String frame = this.owner.config
          .getString("FRAME");

      // Outside mode 3, the FRAME value is broadcast through ObserverBus; nothing happens when
      // config has no FRAME.
      if (frame != null) {
        Bundle reservedBundle = new Bundle();
        reservedBundle.putString("FRAME", frame);
        ObserverBus.instance.notifyObservers(
            EnumSet.ObserverType.NOTIFICATION_WINDOW_CHANGE,
            reservedBundle, null);
      }
    }

    return true;
  }

  public boolean onDoubleTapEvent(MotionEvent e) {
    return true;
  }
}
