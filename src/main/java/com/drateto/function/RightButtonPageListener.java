/*
 * Mirrors the left-button handler for the fragment's right button, but only a move right claims
 * focus; left, up, down and exit-edit do nothing.
 */
package com.drateto.function;

import com.drateto.function.object.PageEventListener;

class RightButtonPageListener implements PageEventListener {
    final MobileAuthorizeSettingFragment fragment;

    RightButtonPageListener(MobileAuthorizeSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void moveLeft() {
    }

    @Override
    public void moveRight() {
        fragment.rightButton.setFocusable(true);
        fragment.rightButton.requestFocus();
    }

    @Override
    public void moveUp() {
    }

    @Override
    public void moveDown() {
    }

    @Override
    public void clearFocus() {
        // The next move right turns focusability back on before requesting focus.
        fragment.rightButton.setFocusable(false);
    }

    @Override
    public void exitEdit() {
    }
}
