/*
 * Forwards a sync-button tap in the expandable dialog to the static ActionDialog.syncCallback,
 * passing the button itself.
 */
package com.drateto.widget;

import android.view.View;
import android.widget.Button;

class ExpandableSyncClickListener implements View.OnClickListener {
    final ExpandableDialogBuilder builder;
    final Button button;

    ExpandableSyncClickListener(ExpandableDialogBuilder builder, Button _button) {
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
