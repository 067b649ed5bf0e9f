/*
 * Callback for the fragment's handler that puts message text on screen: what 1 opens a simple
 * dialog with msg.obj's text, and what 2 shows msg.obj as a short toast.
 */
package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.drateto.widget.text.DialogUtils;

class OrderMessageHandler7 implements Handler.Callback {
    final AbstractOrderFragment fragment;

    OrderMessageHandler7(AbstractOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Once the fragment is closing, messages are reported as unhandled and nothing is shown.
        if (this.fragment.isClosing()) {
            return false;
        }
        switch (msg.what) {
            case 1:
                DialogUtils.createSimpleDialog(this.fragment.activity, msg.obj.toString()).show();
                break;
            case 2:
                Toast.makeText(this.fragment.activity, (String) msg.obj, Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
        return true;
    }
}
