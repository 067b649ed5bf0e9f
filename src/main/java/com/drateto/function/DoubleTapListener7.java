/*
 * Turns a double tap on a composite TrendFinanceFragment into navigation, either through the
 * parent fragment or through an observer broadcast.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.drateto.function.object.ObserverCenter;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet.ObserverType;

class DoubleTapListener7 extends GestureDetector.SimpleOnGestureListener {

  final TrendFinanceFragment owner;

  /**
   * Creates a new instance.
   *
   * @param owner the owner
   */
  DoubleTapListener7(TrendFinanceFragment owner) {
    super();
    this.owner = owner;
  }

  @Override
  public boolean onDoubleTap(MotionEvent e) {
    // In show mode 3 the parent gets request 100 with the configured Area for Simple panels, or
    // 101 otherwise; the FRAME broadcast is skipped.
    if (AppState.showMode == 3) {
      if (owner.config.getBoolean("Simple")) {
        owner.getParentFragment().onActivityResult(100, owner.config.getInt("Area"), null);
      } else {
        owner.getParentFragment().onActivityResult(101, 0, null);
      }
      return true;
    }

    String frame = owner.config.getString("FRAME");

    // With no FRAME in config nothing is sent, but the tap is still reported as handled.
    if (frame != null) {
      Bundle data = new Bundle();
      data.putString("FRAME", frame);
      ObserverCenter.instance.notifyObservers(ObserverType.NOTIFICATION_WINDOW_CHANGE, data, null);
    }

    return true;
  }

}
