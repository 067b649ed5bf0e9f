/*
 * Keyboard-focus handler for the fragment's left button: a move left or right gives the button
 * focus, vertical moves and exit-edit do nothing, and clearFocus makes it unfocusable.
 */
package com.drateto.function;

import com.drateto.function.object.PageEventListener;

class LeftButtonPageListener implements PageEventListener {
    final MobileAuthorizeSettingFragment fragment;

    LeftButtonPageListener(MobileAuthorizeSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void moveLeft() {
        // Focusability is restored first because clearFocus turns it off, and requestFocus cannot
        // succeed on an unfocusable view.
        fragment.leftButton.setFocusable(true);
        fragment.leftButton.requestFocus();
    }

    @Override
    public void moveRight() {
        fragment.leftButton.setFocusable(true);
        fragment.leftButton.requestFocus();
    }

    @Override
    public void moveUp() {
    }

    @Override
    public void moveDown() {
    }

    @Override
    public void clearFocus() {
        fragment.leftButton.setFocusable(false);
    }

    @Override
    public void exitEdit() {
    }
}
