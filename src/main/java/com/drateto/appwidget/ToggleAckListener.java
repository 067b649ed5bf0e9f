/*
 * One-method boolean callback, a distinct type from ToggleListener despite the same shape.
 */
package com.drateto.appwidget;

public interface ToggleAckListener {
    public void onToggleAck(boolean state);
}
