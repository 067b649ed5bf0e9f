package com.eclipsesource.v8.a;

import com.eclipsesource.v8.JavaVoidCallback;

/**
 * Registered as __j2v8__checkThreadTerminate; it holds the owning thread for that callback.
 */
class b implements JavaVoidCallback {
  final a a;

  b(final a thread) {
    this.a = thread;
  }
}
