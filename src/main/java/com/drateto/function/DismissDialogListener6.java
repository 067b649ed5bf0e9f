/*
 * Closes FrameMenuFragment's exit popup and leaves the app running; exitPopup must already exist
 * when this is clicked.
 */
package com.drateto.function;

import android.view.View;

class DismissDialogListener6 implements View.OnClickListener {
    final FrameMenuFragment owner;

    DismissDialogListener6(FrameMenuFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        owner.exitPopup.dismiss();
    }
}
