/*
 * On each touch-down on the form's scroll view it drops item id focus, which can start the name
 * lookup, and never consumes the event.
 */
package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener2 implements View.OnTouchListener {
   final RiskHedgingFragment fragment;

   ScrollTouchListener2(RiskHedgingFragment frag) {
      this.fragment = frag;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      // Returning false lets the scroll view still scroll.
      if (event.getAction() == MotionEvent.ACTION_DOWN && this.fragment.itemIdInput.isFocusable()) {
         this.fragment.itemIdInput.clearFocus();
      }

      return false;
   }
}
