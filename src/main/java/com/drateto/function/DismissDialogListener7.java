/*
 * Closes the dialog it is attached to when clicked. RiskHedgingResultFragment uses it for the back
 * button of its menu dialog.
 */
package com.drateto.function;

import android.content.DialogInterface;

class DismissDialogListener7 implements DialogInterface.OnClickListener
{
    final RiskHedgingResultFragment fragment;

    DismissDialogListener7(RiskHedgingResultFragment ref)
    {
        fragment = ref;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
