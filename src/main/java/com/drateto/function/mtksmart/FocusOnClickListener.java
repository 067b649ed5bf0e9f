/*
 * On click, makes the group-name field of SmartAddGroupFragment focusable and gives it focus,
 * leaving its text as it is.
 */
package com.drateto.function.mtksmart;

import android.view.View;

class FocusOnClickListener implements android.view.View.OnClickListener
{
    final SmartAddGroupFragment fragment;

    FocusOnClickListener(SmartAddGroupFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    public void onClick(View view)
    {
        fragment.nameEditText.setFocusable(true);
        fragment.nameEditText.requestFocus();
    }
}
