/*
 * Closes the soft keyboard when Enter is pressed in the group-name field of SmartAddGroupFragment.
 */
package com.drateto.function.mtksmart;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardOnKeyListener implements android.view.View.OnKeyListener
{
    final SmartAddGroupFragment fragment;

    HideKeyboardOnKeyListener(SmartAddGroupFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    public boolean onKey(View view, int keyCode, KeyEvent event)
    {
        boolean handled = false;
        // Enter key pressed: hide the soft keyboard
        if(event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER)
        {
            ((InputMethodManager)fragment.activity.getSystemService("input_method")).hideSoftInputFromWindow(fragment.nameEditText.getWindowToken(), 0);
            // Returning true consumes the Enter down event so the view does not also act on it;
            // other keys and the Enter up event return false and pass through.
            handled = true;
        }
        return handled;
    }
}
