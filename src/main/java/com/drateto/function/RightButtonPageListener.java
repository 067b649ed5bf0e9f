package com.drateto.function;

import com.drateto.function.object.PageEventListener;

/**
 * Key focus for page 2. Unlike page 1 it takes no initial focus, so the left button is focused
 * first.
 */
class RightButtonPageListener implements PageEventListener {
    final MobileAuthorizeSettingFragment fragment;

    RightButtonPageListener(MobileAuthorizeSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInitialFocus() {
    }

    @Override
    public void onFocusEnter() {
        fragment.rightButton.setFocusable(true);
        fragment.rightButton.requestFocus();
    }

    @Override
    public void onFocusUp() {
    }

    @Override
    public void onFocusDown() {
    }

    @Override
    public void onFocusLeave() {
        // Cleared on leave so the button cannot hold focus while another page is active.
        fragment.rightButton.setFocusable(false);
    }

    @Override
    public void onFocusClick() {
    }
}
