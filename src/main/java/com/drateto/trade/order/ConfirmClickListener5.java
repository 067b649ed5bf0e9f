/*
 * Handles a dialog button by calling resetFlags on the fragment, whichever button was pressed,
 * since the which argument is ignored.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class ConfirmClickListener5 implements DialogInterface.OnClickListener {
    final AbstractOrderFragment fragment;

    ConfirmClickListener5(AbstractOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.resetFlags();
    }
}
