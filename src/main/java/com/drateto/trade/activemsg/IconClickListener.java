/*
 * Clicks on the floating icon move to the activity's UI thread, where IconClickRunnable drives the
 * manager's web view.
 */
package com.drateto.trade.activemsg;

import android.view.View;

class IconClickListener implements View.OnClickListener{

    final ActiveMessageManager owner;

    IconClickListener(ActiveMessageManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.runOnUiThread(new IconClickRunnable(this));
    }
}
