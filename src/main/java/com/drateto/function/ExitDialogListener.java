/*
 * A click ends the whole process at once with status 0 through System.exit, unlike
 * DismissDialogListener6, which only closes the exit popup.
 */
package com.drateto.function;

import android.view.View;

class ExitDialogListener implements View.OnClickListener {
    final FrameMenuFragment owner;

    ExitDialogListener(FrameMenuFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        System.exit(0);
        owner.exitPopup.dismiss();
    }
}
