/*
 * Forwards a sync-button tap from a DialogBuilder dialog to the static ActionDialog.syncCallback,
 * passing the tapped button.
 */
package com.drateto.widget;

import android.view.View;
import android.widget.Button;

class SyncButtonClickListener implements View.OnClickListener {
    final DialogBuilder builder;
    final Button button;

    SyncButtonClickListener(DialogBuilder builder, Button _button) {
        this.builder = builder;
        this.button = _button;
    }

    @Override
    public void onClick(View v) {
        // With no callback set, the tap does nothing.
        if (ActionDialog.syncCallback != null) {
            ActionDialog.syncCallback.onSyncClick(button);
        }
    }
}
