package com.eclipsesource.v8.utils;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;

import java.util.LinkedList;

/**
 * Runs script a once on its own thread, then, while i is set, handles queued entries from h one at
 * a time until stopped.
 */
public class V8Executor extends Thread {
  // script source run once when the thread starts
  private String a;
  // function invoked for every queued message
  private String j;
  // pending message argument lists
  private LinkedList<String[]> h;
  // string form of the script's return value
  private String c;
  // exception raised while running
  private Exception g;
  // keeps handling queued messages after the script ran
  private boolean i;
  // set by a() to stop at once
  private volatile boolean f;
  // set by a() and b() to stop once the queue is empty
  private volatile boolean e;
  // set when the thread has finished
  private volatile boolean d;
  private V8 b;

  /**
   * Called under the lock after b is assigned and before the script runs; empty here, so
   * subclasses can add their own setup.
   */
  protected void a(final V8 runtime) {
  }

  @Override
  public void run() {

    // Setup holds the lock, so a() finds b either unset or already prepared.
    synchronized (this) {
      b = V8.createV8Runtime();
      b.registerJavaMethod(new ExecutorTermination(this), "__j2v8__checkThreadTerminate");
      a(b);
    }
    try {
      // If a stop was requested before this point, the script is skipped entirely.
      if (!this.f) {
        Object retVal = b.executeScript("__j2v8__checkThreadTerminate();\n" + a, getName(), -1);
        if (retVal != null) {
          c = retVal.toString();
        }
        if (retVal instanceof Releasable) {
          ((Releasable) retVal).release();
        }
        if (retVal instanceof Releasable) {
          ((Releasable) retVal).release();
        };
      }
      while (!this.f && i) {
        synchronized (this) {
          // Waits only while nothing is queued and no stop was asked; a() and b() notify under
          // this same lock.
          if (h.isEmpty() == true && !this.e) {
            wait();
          }
          // b() ends the loop only once the queue is empty, while a() ends it at once even with
          // entries left.
          if ((h.isEmpty() == true && this.e) || this.f) {
            break;
          }
        }
        if (!h.isEmpty()) {
          String[] args = h.remove(0);
          V8Array parameters = new V8Array(b);
          V8Array v8Args = new V8Array(b);
          try {
            for (String arg : args) {
              v8Args.push(arg);
            }
            parameters.push(v8Args);
            b.executeVoidFunction(j, parameters);
          } finally {
            v8Args.release();
            parameters.release();
          }
        }
      }

    } catch (Exception e) {
      // The exception is kept in g instead of being rethrown, and the finally block still runs.
      this.g = e;
    } finally {
      synchronized (this) {
        if (b.getLocker().hasLock()) {
          b.release();
          b = null;
        }
        // d is set under the lock whether the run succeeded or failed.
        d = true;
      }
    }
  }

  public void a() {
    synchronized (this) {
      this.f = true;
      this.e = true;
      if (b != null) {
        b.terminateExecution();
      }
      notify();
    }
  }

  public void b() {
    synchronized (this) {
      this.e = true;
      notify();
    }
  }
}
