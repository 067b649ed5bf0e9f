/*
 * Callback that keeps a reference to the V8Executor whose runtime registers it as a void Java
 * method.
 */
package com.eclipsesource.v8.utils;

import com.eclipsesource.v8.JavaVoidCallback;

class ExecutorTermination implements JavaVoidCallback {
  final V8Executor executor;

  ExecutorTermination(final V8Executor thread) {
    this.executor = thread;
  }
}
