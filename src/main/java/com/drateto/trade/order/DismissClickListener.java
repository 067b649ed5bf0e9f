/*
 * Clears the fragment's flags through resetFlags whichever dialog button is clicked; it does not
 * call dismiss on the dialog itself.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final AbstractOrderFragment fragment;
    DismissClickListener(AbstractOrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.resetFlags();
    }
}
