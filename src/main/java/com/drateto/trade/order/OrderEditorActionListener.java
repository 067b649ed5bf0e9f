/*
 * Turns keyboard submit actions on the item field into a call to onItemInputDone.
 */
package com.drateto.trade.order;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class OrderEditorActionListener implements TextView.OnEditorActionListener {
    final OrderFragment orderPage;

    OrderEditorActionListener(OrderFragment orderPage) {
        this.orderPage = orderPage;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL, search, next and done all finish input, previous is ignored, and any other
        // action counts only with an Enter key event; event can be null for IME actions, hence the
        // null check.
        switch(actionId) {
            case EditorInfo.IME_NULL:
                orderPage.onItemInputDone();
                break;
            case EditorInfo.IME_ACTION_SEARCH:
                orderPage.onItemInputDone();
                break;
            case EditorInfo.IME_ACTION_NEXT:
                orderPage.onItemInputDone();
                break;
            case EditorInfo.IME_ACTION_DONE:
                orderPage.onItemInputDone();
                break;
            case EditorInfo.IME_ACTION_PREVIOUS:
                break;
            default:
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    orderPage.onItemInputDone();
                }
        }
        // Returning false leaves the editor's default handling of the action in place.
        return false;
    }
}
