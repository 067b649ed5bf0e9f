/*
 * Sends a click on the custom action bar's left button to the hosting activity's back handling,
 * through the fragment this listener was built with.
 */
package com.drateto.trade.secarea;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final SecAreaFragment fragment;

    BackButtonListener(SecAreaFragment secAreaFragment) {
        this.fragment = secAreaFragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.activity.onBackPressed();
    }
}
