/*
 * Click handler that LeftMainFragment attaches to the yes button of the exit popup. It ends the
 * whole process through System.exit(0).
 */
package com.drateto.function;

import android.view.View;

class ExitConfirmListener implements View.OnClickListener {

    private final LeftMainFragment fragment;

    ExitConfirmListener(LeftMainFragment leftMainFragment) {
        this.fragment = leftMainFragment;
    }

    @Override
    public void onClick(View v) {
        System.exit(0);
        fragment.exitPopup.dismiss();
    }
}
