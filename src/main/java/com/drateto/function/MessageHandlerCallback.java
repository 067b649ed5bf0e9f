/*
 * Runs the edit fragment's messages on its handler's thread. Codes 0, 3 and 4 redraw the list, and
 * 1 and 2 hide or show the progress view. Code 5 publishes the watchlist when an app widget exists
 * and then leaves. Code 6 asks whether to save, 7 reports a timeout, and 8 saves and then leaves.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.function.util.CustomListManager;
import com.drateto.variable.object.AppState;
import com.drateto.widget.text.DialogUtils;

class MessageHandlerCallback implements Handler.Callback {
    final InternationalListEditFragment fragment;

    MessageHandlerCallback(InternationalListEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning true marks a message as consumed; returning false lets the Handler's own
        // handleMessage run.
        switch (msg.what) {
            case 0:
                this.fragment.adapter.notifyDataSetChanged();
                return true;
            case 1:
                // INVISIBLE hides the progress view but keeps its layout space.
                this.fragment.progressView.setVisibility(View.INVISIBLE);
                return true;
            case 2:
                this.fragment.progressView.setVisibility(View.VISIBLE);
                return true;
            case 3:
                this.fragment.adapter.notifyDataSetChanged();
                return true;
            case 4:
                this.fragment.adapter.notifyDataSetChanged();
                return true;
            case 5:
                if (true == AppState.hasAppWidget) {
                    CustomListManager.publishWatchlist(this.fragment.activity);
                }
                this.fragment.activity.onBackPressed();
                return true;
            case 6:
                // Confirm saves through SaveConfirmListener, and cancel leaves without saving
                // through SaveCancelListener; the property lookups fall back to built-in text.
                DialogUtils.createDialogWithIntFields(this.fragment.activity,
                        17301543,
                        this.fragment.props.getProperty("MSG_NOTIFICATION", "訊息通知"),
                        this.fragment.props.getProperty("FINANCE_LIST_MANAGER_EDIT_SAVE_MODIFY_NOTIFY", "是否儲存修改?"),
                        this.fragment.props.getProperty("CONFIRM", "確定"), new SaveConfirmListener(this),
                        this.fragment.props.getProperty("CANCEL", "取消"), new SaveCancelListener(this)).show();
                return true;
            case 7:
                // On timeout, host data is cleared and all pending callbacks and messages on the
                // handler are dropped, so no queued refresh runs afterwards.
                this.fragment.host.clearData();
                DialogUtils.createOkDialog(this.fragment.activity, this.fragment.props.getProperty("WITH_SERVER_EXCHANGE_DATA_TIMEOUT"), null).show();
                this.fragment.messageHandler.removeCallbacksAndMessages(null);
                return false;
            case 8:
                // The save is marked as requested before saving, so a second Finish press cannot
                // save again.
                this.fragment.saveRequested = true;
                this.fragment.saveInternationalList();
                return true;
            default:
                return false;
        }
    }
}
