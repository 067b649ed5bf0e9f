/*
 * One-method boolean callback, not interchangeable with ToggleAckListener despite the same
 * signature.
 */
package com.drateto.appwidget;

public interface ToggleListener {
    public void onToggle(boolean state);
}
