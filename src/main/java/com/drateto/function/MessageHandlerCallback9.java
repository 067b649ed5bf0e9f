/*
 * Central handler callback for the alerts fragment: network callbacks and buttons post message
 * codes here, so fragment state and adapters change on the handler's thread. Codes 0, 3 and 4
 * replace, clear or shrink groupAlertData, then refresh both adapters and the delete button state.
 * Codes 6 and 7 start a save, and code 5 follows a successful save. Unknown codes return false, so
 * the handler can deal with them otherwise.
 */
package com.drateto.function;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.drateto.function.util.CustomListManager;

class MessageHandlerCallback9 implements Handler.Callback {
    final AlertsFragment fragment;

    MessageHandlerCallback9(AlertsFragment alertsFragment) {
        this.fragment = alertsFragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        boolean handled = true;
        switch (message.what) {
            // Sent by DataLoadCallback and SyncLoadCallback. The Bundle replaces groupAlertData as a
            // whole.
            case 0:
                this.fragment.groupAlertData = (Bundle) message.obj;
                this.fragment.dragAdapter.notifyDataSetChanged();
                this.fragment.alertAdapter.notifyDataSetChanged();
                this.fragment.updateDeleteButtonState();
                break;
            // Sent by DeleteResponseCallback3 after all alerts are deleted.
            case 3:
                this.fragment.groupAlertData.clear();
                this.fragment.dragAdapter.notifyDataSetChanged();
                this.fragment.alertAdapter.notifyDataSetChanged();
                this.fragment.updateDeleteButtonState();
                break;
            case 4:
                // message.obj must be the String key of the entry to remove.
                this.fragment.groupAlertData.remove((String) message.obj);
                this.fragment.dragAdapter.notifyDataSetChanged();
                this.fragment.alertAdapter.notifyDataSetChanged();
                this.fragment.updateDeleteButtonState();
                break;
            // Sent by StockDeleteCallback after a save when no cloud sync was started. After the
            // watchlist is published, flag_one (set by codes 6 and 7) keeps the user on the screen
            // with changed cleared; otherwise the screen is left.
            case 5:
                CustomListManager.publishWatchlist(this.fragment.activity);
                if (this.fragment.flag_one) {
                    this.fragment.changed = false;
                    this.fragment.dragAdapter.notifyDataSetChanged();
                    this.fragment.alertAdapter.notifyDataSetChanged();
                    break;
                }
                this.fragment.activity.onBackPressed();
                break;
            // Codes 6 and 7 both set requesting and flag_one before saving. requesting blocks
            // further save messages from the back and confirm buttons.
            case 6:
                this.fragment.requesting = true;
                this.fragment.flag_one = true;
                this.fragment.saveGroup();
                break;
            case 7:
                this.fragment.requesting = true;
                this.fragment.flag_one = true;
                this.fragment.saveGroup();
                break;
            default:
                handled = false;
                break;
        }
        return handled;
    }
}
