/*
 * Handler callback that applies background results to a TransactionDetailFragment on the handler's
 * thread. Callbacks and push listeners post messages, and the what code picks the action: 0
 * toggles the bottom view, 1 and 3 merge rows, 2 and 7 hide or show the progress view, 5 shows an
 * OK dialog with the text in obj, and 6 installs new tick data and refreshes the list adapter.
 * Codes it does not handle return false so the Handler can deal with them.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.drateto.function.util.AppHelper;
import com.drateto.variable.object.TickData;
import com.drateto.widget.text.DialogUtils;

import java.util.ArrayList;

class DetailMessageHandler implements Handler.Callback {
    final TransactionDetailFragment fragment;

    DetailMessageHandler(TransactionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // arg1 and arg2 are compared first, and nothing changes when they are equal.
                // Otherwise an arg2 of 2 hides the bottom view and any other value shows it.
                if (msg.arg1 != msg.arg2) {
                    if (msg.arg2 == 2) {
                        this.fragment.bottomView.setVisibility(View.GONE);
                    } else {
                        this.fragment.bottomView.setVisibility(View.VISIBLE);
                    }
                }
                return true;
            case 1:
                if (this.fragment.config.getInt("PAGE ") != AppHelper.getFrameType(this.fragment.config)) {
                    if (msg.getData().getString("TOUCH ").equals("TOUCH_DOWN ")) {
                        this.fragment.rootView.setVisibility(View.GONE);
                    } else {
                        this.fragment.rootView.setVisibility(View.VISIBLE);
                    }
                }
                // touch messages also run the row merge with whatever the message carries
                this.fragment.mergeTransactions((ArrayList) msg.obj);
                return true;
            case 2:
                this.fragment.progressView.setVisibility(View.INVISIBLE);
                return true;
            case 3:
                this.fragment.mergeTransactions((ArrayList) msg.obj);
                return true;
            case 4:
                return true;
            case 5:
                DialogUtils.createOkDialog(this.fragment.activity, (String) msg.obj, null).show();
                return true;
            case 6:
                this.fragment.tickData = (TickData) msg.obj;
                this.fragment.adapter.notifyDataSetChanged();
                return true;
            case 7:
                this.fragment.progressView.setVisibility(View.VISIBLE);
                return true;
            default:
                return false;
        }
    }
}
