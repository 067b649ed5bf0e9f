/*
 * Forwards touches to the gestureDetector of the fragment reached through the given UpdateHandler,
 * so the appraise list shares the fragment's gestures.
 */
package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

class ListTouchListener5 implements View.OnTouchListener {
  final UpdateHandler handler;

  ListTouchListener5(UpdateHandler updateHandler) {
    this.handler = updateHandler;
  }

  public boolean onTouch(View v, MotionEvent event) {
    return this.handler.owner.gestureDetector
        .onTouchEvent(event);
  }
}
