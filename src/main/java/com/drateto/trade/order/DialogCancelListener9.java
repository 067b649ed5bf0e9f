/*
 * Calls the fragment's resetFlags when the dialog button it is attached to is pressed, whichever
 * button that is.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class DialogCancelListener9 implements DialogInterface.OnClickListener {

    final OrderFragment3 fragment;

    DialogCancelListener9(OrderFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.resetFlags();
    }
}
