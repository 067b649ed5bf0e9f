/*
 * Close button of the editor popup. It hides the popup and its touch blocker together, matching
 * how MenuClickListener6 shows them.
 */
package com.drateto.function;

import android.view.View;

class ShortCutEditCloseListener implements View.OnClickListener {

    final ShortCutEditFragment owner;

    ShortCutEditCloseListener (final ShortCutEditFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.popupView.setVisibility(View.INVISIBLE);
        owner.touchBlocker.setVisibility(View.INVISIBLE);
    }
}
