/*
 * Click handler for the cancel button of the exit popup. It only dismisses
 * LeftMainFragment.exitPopup, and the app keeps running.
 */
package com.drateto.function;

import android.view.View;

class ExitCancelListener implements View.OnClickListener {

    private final LeftMainFragment fragment;

    ExitCancelListener(LeftMainFragment leftMainFragment) {
        this.fragment = leftMainFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.exitPopup.dismiss();
    }
}
