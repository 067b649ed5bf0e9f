/*
 * Serializes a NetworkTask's outcomes on the handler's thread, where messages 0, 1 and 2 mean
 * success, failure and timeout. The first to arrive sets finished, frees the task's RequestQueue
 * slot and calls the matching callback. Later messages for the task are ignored: a response after
 * the timeout is dropped, and the delayed timeout after a response does nothing.
 */
package com.drateto.appwidget;

import android.os.Handler;
import android.os.Message;

class TaskHandler extends Handler {
   final NetworkTask task;

   TaskHandler(NetworkTask networkTask) {
      super();
      this.task = networkTask;
   }

   @Override
   public void handleMessage(Message message) {
      if(message.what == 0) {
         if(!this.task.finished) {
            this.task.finished = true;
            if(this.task.queue != null) {
               // The slot is freed before the callback runs, so a callback that enqueues new work
               // sees the freed capacity.
               this.task.queue.release(this.task);
            }

            if(this.task.callback != null) {
               this.task.callback.onSuccess(this.task.requestId, this.task.immediate, message.obj);
            }
         }
      } else if(message.what == 1) {
         if(!this.task.finished) {
            this.task.finished = true;
            if(this.task.queue != null) {
               this.task.queue.release(this.task);
            }

            if(this.task.callback != null) {
               this.task.callback.onFailure(this.task.requestId, this.task.immediate, message.obj);
            }
         }
      } else if(message.what == 2) {
         if(!this.task.finished) {
            this.task.finished = true;
            if(this.task.queue != null) {
               this.task.queue.release(this.task);
            }

            if(this.task.callback != null) {
               this.task.callback.onTimeout(this.task.requestId, this.task.immediate, this.task.url, this.task.timeoutMillis);
            }
         }
      }

   }
}
