package com.drateto.function.mtksmart;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the keyboard when focus leaves, keyed to the name field's window.
 */
class HideKeyboardOnFocusListener implements android.view.View.OnFocusChangeListener
{
    final SmartAddGroupFragment fragment;

    HideKeyboardOnFocusListener(SmartAddGroupFragment smartaddgroupfragment)
    {
        super();
        this.fragment = smartaddgroupfragment;
    }

    public void onFocusChange(View view, boolean flag)
    {
        // Gaining focus does nothing; the keyboard is left as the system shows it.
        if(!flag)
            ((InputMethodManager)fragment.activity.getSystemService("input_method")).hideSoftInputFromWindow(fragment.nameEditText.getWindowToken(), 0);
    }
}
