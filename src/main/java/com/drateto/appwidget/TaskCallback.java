package com.drateto.appwidget;

/**
 * Outcome of a NetworkTask, delivered on its handler's thread; for a given task at most one of
 * these methods is called.
 */
public interface TaskCallback {
   void onTimeout(int requestId, boolean immediate, String url, long timeoutMillis);

   void onSuccess(int requestId, boolean immediate, Object result);

   void onFailure(int requestId, boolean immediate, Object error);
}
