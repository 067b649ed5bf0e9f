/*
 * Maps message codes to UI work on the fragment: 0 clears everything, 1 refreshes the views and 2
 * builds the order view. Once the fragment's detached flag is set, every message is dropped, and
 * unknown codes are ignored.
 */
package com.drateto.trade.order;

import android.os.Handler;
import android.os.Message;

/**
 * Dispatches view update messages unless the fragment has been destroyed.
 */
class ActionHandler extends Handler {

    final EoOrderFragment fragment;

    ActionHandler(EoOrderFragment eoOrderFragment) {
        fragment = eoOrderFragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (fragment.detached) {
            return;
        }
        switch (message.what) {
            case 0:
                fragment.clearAll();
                return;
            case 1:
                fragment.refreshViewOnUi();
                return;
            case 2:
                fragment.initEOView();
                return;
            default:
                return;
        }
    }
}
