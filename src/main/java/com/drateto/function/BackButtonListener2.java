/*
 * Pops the top back-stack entry when the settings screen's action-bar back button is tapped.
 */
package com.drateto.function;

import android.view.View;

class BackButtonListener2 implements View.OnClickListener {
    final MobileAuthorizeSettingFragment parent;

    BackButtonListener2(MobileAuthorizeSettingFragment parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        parent.getFragmentManager().popBackStack();
    }
}
