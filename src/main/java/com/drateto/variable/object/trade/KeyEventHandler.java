package com.drateto.variable.object.trade;

import android.view.KeyEvent;

/**
 * Handler for key events.
 */
public interface KeyEventHandler {
    /**
     * Receives an Android key code together with its KeyEvent.
     */
    boolean onKeyEvent(int keyCode, KeyEvent event);
}
