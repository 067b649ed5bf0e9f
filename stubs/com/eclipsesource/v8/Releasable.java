package com.eclipsesource.v8;

/**
 * Stand-in for J2V8's releasable handle (the V8 JavaScript engine binding can't be had): release()
 * releases what the handle holds. Scripts run on Mozilla Rhino, see V8.
 */
public interface Releasable {
    void release();
}
