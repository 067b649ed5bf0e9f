/*
 * Callback receiving one int, which the fling handler passes as the dragged item's position.
 */
package com.drateto.widget;

public interface OnRemoveListener {
    void onRemove(int which);
}
