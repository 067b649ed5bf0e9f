/*
 * On click, empties the group-name field of SmartAddGroupFragment and moves focus back to it for
 * fresh input.
 */
package com.drateto.function.mtksmart;

import android.view.View;

class ClearTextOnClickListener implements android.view.View.OnClickListener
{
    final SmartAddGroupFragment fragment;

    ClearTextOnClickListener(SmartAddGroupFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        fragment.nameEditText.setText("");
        // Made focusable first, because a non-focusable view ignores requestFocus.
        fragment.nameEditText.setFocusable(true);
        fragment.nameEditText.requestFocus();
    }
}
