package com.eclipsesource.v8;

/**
 * Stand-in for J2V8's void Java callback, registered with V8.registerJavaMethod(JavaVoidCallback,
 * name). Scripts run on Mozilla Rhino, see V8. Calling the registered function stops the script
 * once V8.terminateExecution() was called.
 */
public interface JavaVoidCallback {
}
