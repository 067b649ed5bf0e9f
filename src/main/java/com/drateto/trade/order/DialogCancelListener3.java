/*
 * Dialog button handler that sends nothing and only resets the fragment's order flags, as the Back
 * key listener does.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class DialogCancelListener3 implements DialogInterface.OnClickListener{

    final EoOrderFragment fragment;

    DialogCancelListener3(EoOrderFragment eoOrderFragment) {
        fragment = eoOrderFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        fragment.resetFlags();
    }
}
