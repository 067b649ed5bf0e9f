/*
 * Swallows every touch on the view it is attached to by returning true, marking each event as
 * handled.
 */
package com.drateto.function;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener2 implements View.OnTouchListener {
   final StockDetailFrame owner;

   ConsumeTouchListener2(StockDetailFrame owner)
   {
      this.owner = owner;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event)
   {
      return true;
   }
}
