/*
 * Puts the open icon back on the balance sheet's title cell when the percent menu closes,
 * replacing the close icon that PercentClickListener set.
 */
package com.drateto.function;

import android.content.DialogInterface;

class PercentDismissListener implements DialogInterface.OnDismissListener
{
    final PercentClickListener clickListener;

    PercentDismissListener(PercentClickListener ref)
    {
        clickListener = ref;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
        clickListener.fragment.titleNameView.setCompoundDrawables(null, null, clickListener.fragment.openIcon, null);
    }
}
