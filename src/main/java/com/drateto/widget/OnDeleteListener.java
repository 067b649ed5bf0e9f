/*
 * Callback receiving one int, which the list fling handler passes as the dragged position.
 */
package com.drateto.widget;

public interface OnDeleteListener {
    void onDelete(int which);
}
