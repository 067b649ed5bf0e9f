package com.eclipsesource.v8.utils;

import com.eclipsesource.v8.Releasable;
import com.eclipsesource.v8.V8;
import com.eclipsesource.v8.V8Array;

import java.util.LinkedList;

/**
 * Runs the script once on its own thread, then, while longRunning is set, handles queued entries from
 * messageQueue one at a time until stopped.
 */
public class V8Executor extends Thread {
  // script source run once when the thread starts
  private String script;
  // function invoked for every queued message
  private String messageHandler;
  // pending message argument lists
  private LinkedList<String[]> messageQueue;
  // string form of the script's return value
  private String result;
  // exception raised while running
  private Exception exception;
  // keeps handling queued messages after the script ran
  private boolean longRunning;
  // set by forceTermination() to stop at once
  private volatile boolean forceTerminating;
  // set by forceTermination() and shutdown() to stop once the queue is empty
  private volatile boolean shuttingDown;
  // set when the thread has finished
  private volatile boolean terminated;
  private V8 runtime;

  /**
   * Called under the lock after runtime is assigned and before the script runs; empty here, so
   * subclasses can add their own setup.
   */
  protected void setup(final V8 runtime) {
  }

  @Override
  public void run() {

    // Setup holds the lock, so forceTermination() finds runtime either unset or already prepared.
    synchronized (this) {
      runtime = V8.createV8Runtime();
      runtime.registerJavaMethod(new ExecutorTermination(this), "__j2v8__checkThreadTerminate");
      setup(runtime);
    }
    try {
      // If a stop was requested before this point, the script is skipped entirely.
      if (!this.forceTerminating) {
        Object retVal = runtime.executeScript("__j2v8__checkThreadTerminate();\n" + script, getName(), -1);
        if (retVal != null) {
          result = retVal.toString();
        }
        if (retVal instanceof Releasable) {
          ((Releasable) retVal).release();
        }
        if (retVal instanceof Releasable) {
          ((Releasable) retVal).release();
        }
      }
      while (!this.forceTerminating && longRunning) {
        synchronized (this) {
          // Waits only while nothing is queued and no stop was asked; forceTermination() and
          // shutdown() notify under this same lock.
          if (messageQueue.isEmpty() && !this.shuttingDown) {
            wait();
          }
          // shutdown() ends the loop only once the queue is empty, while forceTermination() ends it
          // at once even with entries left.
          if ((messageQueue.isEmpty() && this.shuttingDown) || this.forceTerminating) {
            break;
          }
        }
        if (!messageQueue.isEmpty()) {
          String[] args = messageQueue.remove(0);
          V8Array parameters = new V8Array(runtime);
          V8Array v8Args = new V8Array(runtime);
          try {
            for (String arg : args) {
              v8Args.push(arg);
            }
            parameters.push(v8Args);
            runtime.executeVoidFunction(messageHandler, parameters);
          } finally {
            v8Args.release();
            parameters.release();
          }
        }
      }

    } catch (Exception e) {
      // The exception is kept instead of being rethrown, and the finally block still runs.
      this.exception = e;
    } finally {
      synchronized (this) {
        if (runtime.getLocker().hasLock()) {
          runtime.release();
          runtime = null;
        }
        // terminated is set under the lock whether the run succeeded or failed.
        terminated = true;
      }
    }
  }

  public void forceTermination() {
    synchronized (this) {
      this.forceTerminating = true;
      this.shuttingDown = true;
      if (runtime != null) {
        runtime.terminateExecution();
      }
      notify();
    }
  }

  public void shutdown() {
    synchronized (this) {
      this.shuttingDown = true;
      notify();
    }
  }
}
