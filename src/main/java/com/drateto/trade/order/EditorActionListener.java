/*
 * Treats the IME actions unspecified, search, next and done, or an Enter key event under any other
 * action, as submitting the item code input to the owning fragment.
 */
package com.drateto.trade.order;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class EditorActionListener implements TextView.OnEditorActionListener {
    final GoOrderFragment owner;

    EditorActionListener(GoOrderFragment ref) {
        owner = ref;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_UNSPECIFIED:
                owner.onItemInputSubmit();
                // Every branch returns false, leaving the action unconsumed so the default IME
                // handling still runs.
                return false;
            case EditorInfo.IME_ACTION_SEARCH:
                owner.onItemInputSubmit();
                return false;
            case EditorInfo.IME_ACTION_NEXT:
                owner.onItemInputSubmit();
                return false;
            case EditorInfo.IME_ACTION_DONE:
                owner.onItemInputSubmit();
                return false;
            case EditorInfo.IME_ACTION_PREVIOUS:
                return false;
            default:
                // event is null when the call comes from an IME action, so it is checked before
                // reading the key code.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    owner.onItemInputSubmit();
                }
                return false;
        }
    }
}
