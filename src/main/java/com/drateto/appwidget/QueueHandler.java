/*
 * Drains RequestQueue's waiting list on message 0, starting tasks until six are running. While
 * tasks still wait, it checks again every second.
 */
package com.drateto.appwidget;

import android.os.Handler;
import android.os.Message;

class QueueHandler extends Handler {
   final RequestQueue queue;

   QueueHandler(RequestQueue requestQueue) {
      super();
      this.queue = requestQueue;
   }

   @Override
   public void handleMessage(Message message) {
      if(message.what == 0) {
         while(this.queue.runningCount < 6 && this.queue.waitingTasks.size() > 0) {
            // The count is raised before start2, matching enqueue, so that release can lower it
            // when the task ends.
            ++this.queue.runningCount;
            NetworkTask task = this.queue.waitingTasks.remove(0);
            task.start2();
            WidgetHelper.logInfo("WidgetDataControlQueue Wait mCounter=" + this.queue.runningCount + " mWait.size=" + this.queue.waitingTasks.size());
         }

         // Check the waiting list again in a second
         if(this.queue.waitingTasks.size() > 0) {
            this.queue.handler.sendEmptyMessageDelayed(0, 1000L);
         }
      }

   }
}
