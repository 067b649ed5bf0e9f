/*
 * Single-method callback, onFinish, taking no arguments and returning nothing.
 */
package com.drateto.widget;

public interface FinishListener {
    void onFinish();
}
