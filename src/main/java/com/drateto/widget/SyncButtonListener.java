/*
 * Callback, set through ActionDialog.setSyncCallback, that receives the tapped sync button.
 */
package com.drateto.widget;

import android.widget.Button;

public interface SyncButtonListener {
    void onSyncClick(Button button);
}
