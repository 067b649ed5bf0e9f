/*
 * Limits concurrent NetworkTasks to six. enqueue starts a task at once or parks it in
 * waitingTasks; QueueHandler later starts parked tasks, and TaskHandler calls release when a task
 * ends to free a slot.
 */
package com.drateto.appwidget;

import android.os.Handler;

import java.util.ArrayList;

public class RequestQueue {
   private static RequestQueue instance;
   ArrayList<NetworkTask> waitingTasks;
   int runningCount;
   Handler handler;

   /**
    * A lazily created shared instance, built without synchronization.
    */
   public static RequestQueue getInstance() {
      if(instance == null) {
         instance = new RequestQueue();
      }

      return instance;
   }

   public RequestQueue() {
      this.waitingTasks = new ArrayList();
      this.runningCount = 0;
      this.handler = new QueueHandler(this);
   }

   public void enqueue(NetworkTask task) {
      // Immediate tasks bypass the limit; otherwise at most six run at once and the rest wait
      if(task.isImmediate()) {
         task.start2();
      } else if(this.runningCount >= 6) {
         // Only the first task to wait schedules a check; later ones rely on QueueHandler
         // rescheduling while the list is non-empty.
         boolean wasEmpty = this.waitingTasks.size() == 0;
         this.waitingTasks.add(task);
         if(wasEmpty) {
            this.handler.sendEmptyMessageDelayed(0, 1000L);
         }
      } else {
         ++this.runningCount;
         task.start2();
      }

   }

   public void release(NetworkTask task) {
      // The count never goes below zero.
      if(this.runningCount > 0) {
         --this.runningCount;
      }
   }
}
