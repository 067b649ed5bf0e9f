/*
 * Single-method callback receiving one boolean value through onStateChanged.
 */
package com.drateto.widget;

public interface StateListener {
    void onStateChanged(boolean value);
}
