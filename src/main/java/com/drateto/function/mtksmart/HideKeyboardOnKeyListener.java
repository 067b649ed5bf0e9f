package com.drateto.function.mtksmart;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Consumes only the Enter key-down; every other key and the key-up pass through.
 */
class HideKeyboardOnKeyListener implements android.view.View.OnKeyListener
{
    final SmartAddGroupFragment fragment;

    HideKeyboardOnKeyListener(SmartAddGroupFragment smartaddgroupfragment)
    {
        super();
        this.fragment = smartaddgroupfragment;
    }

    public boolean onKey(View view, int i, KeyEvent keyevent)
    {
        // Returning false lets the EditText handle the key itself.
        boolean flag = false;
        // Enter key pressed: hide the soft keyboard
        if(keyevent.getAction() == KeyEvent.ACTION_DOWN && i == KeyEvent.KEYCODE_ENTER)
        {
            ((InputMethodManager)fragment.activity.getSystemService("input_method")).hideSoftInputFromWindow(fragment.nameEditText.getWindowToken(), 0);
            flag = true;
        }
        return flag;
    }
}
