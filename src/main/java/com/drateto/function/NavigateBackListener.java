/*
 * Menu-button handler for the unlocked FutureFrameFragment action bar; despite its name, it
 * toggles the host's side menu.
 */
package com.drateto.function;

import android.view.View;

class NavigateBackListener implements View.OnClickListener {
    final FutureFrameFragment owner;

    NavigateBackListener(FutureFrameFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.host.toggleMenu();
    }
}
