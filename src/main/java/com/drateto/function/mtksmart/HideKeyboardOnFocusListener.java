/*
 * Hides the soft keyboard when the group-name field of SmartAddGroupFragment loses focus, using
 * the field's window token to target the input method.
 */
package com.drateto.function.mtksmart;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardOnFocusListener implements android.view.View.OnFocusChangeListener
{
    final SmartAddGroupFragment fragment;

    HideKeyboardOnFocusListener(SmartAddGroupFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    public void onFocusChange(View view, boolean hasFocus)
    {
        // Gaining focus does nothing, so this listener only ever closes the keyboard.
        if(!hasFocus)
            ((InputMethodManager)fragment.activity.getSystemService("input_method")).hideSoftInputFromWindow(fragment.nameEditText.getWindowToken(), 0);
    }
}
