/*
 * Reveals a password field's text while a finger is pressed on the view and masks it again on
 * release.
 */
package com.drateto.securities.accounts;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class PasswordVisibilityTouchListener implements View.OnTouchListener {
   final EditText text;
   final AccountDialogs outer;

   PasswordVisibilityTouchListener(AccountDialogs outer, EditText text) { this.outer = outer; this.text = text; }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The caret position is captured before the input type changes and reapplied afterwards,
        // so the cursor stays where the user left it.
        int x = text.getSelectionStart();
                    // Other actions keep the current type.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        text.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        text.setInputType((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD));
                    }
                    text.setSelection(x);
                    // Returning true consumes every touch, so the view's own click and long-press
                    // handling never runs.
                    return true;
    }
}
