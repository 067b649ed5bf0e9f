package com.drateto.function;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.drateto.function.object.ObserverCenter;
import com.drateto.variable.object.AppState;
import com.drateto.variable.object.EnumSet.ObserverType;

/**
 * Double-tap listener of a composite TransactionDetailFragment2: it reports the area to the parent
 * fragment or notifies a window change, as the other composite quote pages do.
 */
class TransactionDoubleTapListener extends GestureDetector.SimpleOnGestureListener {

  final TransactionDetailFragment2 owner;

  TransactionDoubleTapListener(TransactionDetailFragment2 owner) {
    super();
    this.owner = owner;
  }

  @Override
  public boolean onDoubleTap(MotionEvent e) {
    // In show mode 3 a double tap goes to the parent: Simple sends 100 with Area, anything else
    // sends 101 with 0.
    if (AppState.showMode == 3) {
      if (owner.config.getBoolean("Simple")) {
        owner.getParentFragment().onActivityResult(100, owner.config.getInt("Area"), null);
      } else {
        owner.getParentFragment().onActivityResult(101, 0, null);
      }
      return true;
    }

    // Elsewhere a FRAME value is broadcast as NOTIFICATION_WINDOW_CHANGE.
    String frame = owner.config.getString("FRAME");
    if (frame != null) {
      Bundle data = new Bundle();
      data.putString("FRAME", frame);
      ObserverCenter.instance.notifyObservers(ObserverType.NOTIFICATION_WINDOW_CHANGE, data, null);
    }
    return true;
  }
}
