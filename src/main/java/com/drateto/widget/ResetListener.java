/*
 * Single-method callback, onReset, taking no arguments and returning nothing.
 */
package com.drateto.widget;

public interface ResetListener {
    void onReset();
}
