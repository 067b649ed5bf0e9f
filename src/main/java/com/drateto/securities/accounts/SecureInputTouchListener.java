/*
 * Press-to-reveal handler for a password field: pressing shows the text as a visible password,
 * releasing masks it again, and other actions such as moves keep the current type.
 */
package com.drateto.securities.accounts;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class SecureInputTouchListener implements View.OnTouchListener {
    final EditText text;
    final AccountDialogs outer;

    SecureInputTouchListener(AccountDialogs outer, EditText text) {
        this.outer = outer;
        this.text = text;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The caret is saved before the type switch and reapplied after it, so the cursor does not
        // jump.
        int x = text.getSelectionStart();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }

        text.setSelection(x);
        // Every touch event is consumed here.
        return true;
    }
}
