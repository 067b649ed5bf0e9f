/*
 * Runnable that performs one deferred scroll step on a DragLayer's dragScroller, with the
 * direction picked by the action set beforehand through setAction.
 */
package com.drateto.widget;

class DelayedActionTask implements Runnable {
   private int action;
   final DragLayer layer;

   DelayedActionTask(DragLayer layer) {
      this.layer = layer;
   }

   public void run() {
      if (this.layer.dragScroller != null) {
         // Action 0, the default, scrolls left and any other value scrolls right; scrollState
         // returns to 0 afterwards, and nothing happens while dragScroller is null.
         if (this.action == 0) {
            this.layer.dragScroller.scrollLeft();
         } else {
            this.layer.dragScroller.scrollRight();
         }

         this.layer.scrollState = 0;
      }

   }

   void setAction(int action) {
      this.action = action;
   }
}
