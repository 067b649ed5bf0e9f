/*
 * Keeps the parent's byte limit and, after each edit, recomputes selectionChanged on
 * SmartAddGroupFragment from the whole field text, so deleting the last listed character clears it
 * again.
 */
package com.drateto.function.mtksmart;

import com.drateto.widget.ByteLengthFilter;

class SpecialCharTextWatcher extends ByteLengthFilter
{
    final SmartAddGroupFragment fragment;

    SpecialCharTextWatcher(SmartAddGroupFragment fragment, int maxBytes)
    {
        super(maxBytes);
        this.fragment = fragment;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        super.onTextChanged(s, start, before, count);
        // Flag names containing any of @ : ; =
        if(fragment.nameEditText.getText().toString().indexOf("@") != -1 || fragment.nameEditText.getText().toString().indexOf(":") != -1 || fragment.nameEditText.getText().toString().indexOf(";") != -1 || fragment.nameEditText.getText().toString().indexOf("=") != -1)
            fragment.selectionChanged = true;
        else
            fragment.selectionChanged = false;
    }
}
