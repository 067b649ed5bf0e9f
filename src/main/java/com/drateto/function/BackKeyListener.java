/*
 * Dismisses the confirmation popup when the back key goes down while the popup's view has key
 * focus, first setting the fragment's keyboardReady flag to true.
 */
package com.drateto.function;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
    final StockCodeKeyboardFragment fragment;

    BackKeyListener(StockCodeKeyboardFragment fragment) {
        this.fragment = fragment;
    }

@Override
public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
        if (!fragment.keyboardReady) {
        fragment.keyboardReady = true;
        }

        fragment.confirmPopup.dismiss();
        break;
        }
        }

        // Returning false leaves the event unconsumed, so other handlers still see it.
        return false;
        }
        }
