package com.eclipsesource.v8.a;

import com.eclipsesource.v8.a_2;

/**
 * Registered as __j2v8__checkThreadTerminate; it holds the owning thread for that callback.
 */
class b implements a_2 {
  final a a;

  b(final a thread) {
    this.a = thread;
  }
}
