/*
 * Lets a caller receive a toggle's new on or off state.
 */
package com.drateto.function.classical;

/** 開關狀態變更通知介面。 */
public interface ToggleListener {
    public void onToggle(boolean on);
}
