/*
 * Runs one HTTP request on its own thread and reports at most one outcome on the handler's thread:
 * a parsed result, an error, or a timeout. The worker posts result or error messages to a
 * TaskHandler, and start2 also posts a delayed timeout message. The handler acts only on the first
 * of these and frees the task's slot in the RequestQueue. Set the callback, timeout and request
 * with the chained setters before start2, which RequestQueue.enqueue calls.
 */
package com.drateto.appwidget;

import android.os.Handler;

import org.json.JSONObject;

public class NetworkTask implements Runnable {
   RequestQueue queue;
   TaskCallback callback;
   String url;
   long timeoutMillis;
   int requestId;
   boolean immediate;
   boolean finished;
   private Handler handler;

   public NetworkTask(RequestQueue requestQueue) {
      // The default timeout is 15000 ms, that is, 15 seconds.
      this.timeoutMillis = 15000L;
      this.requestId = 0;
      this.immediate = false;
      this.finished = false;
      // The Handler binds to the Looper of the thread that constructs the task, so construct it on
      // a thread with a Looper; the callbacks run there.
      this.handler = new TaskHandler(this);
      this.queue = requestQueue;
   }

   public NetworkTask setCallback(TaskCallback taskCallback) {
      this.callback = taskCallback;
      return this;
   }

   public NetworkTask setTimeout(long timeout) {
      this.timeoutMillis = timeout;
      return this;
   }

   /**
    * The id is passed back to the callback. isImmediate lets RequestQueue start the task without
    * counting it toward its limit of six.
    */
   public NetworkTask setRequest(String requestUrl, int id, boolean isImmediate) {
      this.url = requestUrl;
      this.requestId = id;
      this.immediate = isImmediate;
      return this;
   }

   public boolean isImmediate() {
      return this.immediate;
   }

   public void start2() {
      new Thread(this).start();
      // A timeout message is posted; whichever result arrives first wins
      this.handler.sendEmptyMessageDelayed(2, this.timeoutMillis);
   }

   /**
    * what=0 carries the result to the handler thread, where TaskHandler treats it as success.
    */
   public void deliverResult(Object result) {
      this.handler.sendMessage(this.handler.obtainMessage(0, result));
   }

   /**
    * what=1 carries the error, which TaskHandler treats as failure.
    */
   public void deliverError(Object error) {
      this.handler.sendMessage(this.handler.obtainMessage(1, error));
   }

   @Override
   public void run() {
      try {
         HttpRequester requester = HttpRequester.getInstance();
         Object result;
         // Substrings of the URL choose the parser: chart image, news data, or JSON for everything
         // else. Requests on other threads overwrite the shared lastStatus, so news and JSON are
         // judged by the null that a failed request returns.
         if(this.url.contains("stkimg_android_mtk.asp")) {
            result = requester.requestImage(this.url);
            // A null image with lastStatus 0 is not an error and is delivered as a null result.
            if(requester.lastStatus != 0 && result == null) {
               throw new Exception("server return null chart");
            }
         } else if(this.url.contains("SpPDANewsExport")) {
            result = requester.requestNewsData(this.url);
            if(result == null) {
               throw new Exception("Get news data error!");
            }
         } else {
            JSONObject json = requester.requestJson(this.url);
            if(json == null) {
               throw new Exception("server return error JSON");
            }

            // The payload is the "root" object. Its "rc" must be "0000"; any other code becomes
            // the exception message, so the callback receives the code itself.
            result = json.getJSONObject("root");
            String rc = ((JSONObject)result).getString("rc");
            if(!rc.equals("0000")) {
               throw new Exception(rc);
            }
         }
         this.deliverResult(result);
      } catch (Exception e) {
         // Any exception, including a missing JSON key, becomes the error object instead of
         // escaping the worker thread.
         this.deliverError(e);
      }

   }
}
