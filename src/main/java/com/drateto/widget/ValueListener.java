/*
 * Single-method callback receiving one int value through onValue.
 */
package com.drateto.widget;

public interface ValueListener {
    void onValue(int value);
}
