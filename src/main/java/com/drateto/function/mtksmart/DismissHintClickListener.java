/*
 * Closes the first-run hint popup, which it reaches through the adapter's SmartChooseFragment4,
 * then clears the popup field.
 */
package com.drateto.function.mtksmart;

import android.view.View;

class DismissHintClickListener
    implements android.view.View.OnClickListener
{
    final HintPagerAdapter adapter;

    DismissHintClickListener(HintPagerAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    public void onClick(View view)
    {
        adapter.fragment.hintPopup.dismiss();
        // A null field lets the fragment's back-key check treat the hint as gone.
        adapter.fragment.hintPopup = null;
    }
}
