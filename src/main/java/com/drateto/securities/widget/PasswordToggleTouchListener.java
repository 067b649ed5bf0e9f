/*
 * Touch listener that reveals an EditText's password while a finger is down.
 */
package com.drateto.securities.widget;

import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

class PasswordToggleTouchListener implements View.OnTouchListener {
    final BaseWebBridge owner;
    final EditText input;

    PasswordToggleTouchListener(final BaseWebBridge owner, final EditText input) {
        this.owner = owner;
        this.input = input;
    }

    public boolean onTouch(final View v, final MotionEvent event) {
        // The cursor position is taken before setInputType and restored after, so switching the
        // input type does not move the cursor.
        final int curSelPos = this.input.getSelectionStart();
        // Show the password while pressed, mask it again on release
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            this.input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        this.input.setSelection(curSelPos);
        // Returning true consumes every touch on v, so its own click and touch handling never sees
        // them.
        return true;
    }
}
