package com.drateto.function.mtksmart;

import com.drateto.widget.ByteLengthFilter;

/**
 * Byte-length filter that also flags names with reserved separator characters.
 */
class SpecialCharTextWatcher extends ByteLengthFilter
{
    final SmartAddGroupFragment fragment;

    SpecialCharTextWatcher(SmartAddGroupFragment smartaddgroupfragment, int i)
    {
        super(i);
        fragment = smartaddgroupfragment;
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // Runs the byte-limit check from the superclass before the character check.
        super.onTextChanged(charsequence, i, j, k);
        // Flag names containing any of @ : ; =
        if(fragment.nameEditText.getText().toString().indexOf("@") != -1 || fragment.nameEditText.getText().toString().indexOf(":") != -1 || fragment.nameEditText.getText().toString().indexOf(";") != -1 || fragment.nameEditText.getText().toString().indexOf("=") != -1)
            fragment.selectionChanged = true;
        else
            fragment.selectionChanged = false;
    }
}
