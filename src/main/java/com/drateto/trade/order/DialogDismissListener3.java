/*
 * Dialog button handler: whichever button is pressed, the fragment's flags are reset and
 * orderInProgress is then set to true.
 */
package com.drateto.trade.order;

class DialogDismissListener3 implements
        android.content.DialogInterface.OnClickListener {
    final OptionOrderFragment4 owner;

    DialogDismissListener3(final OptionOrderFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(
            final android.content.DialogInterface dialogInterface,
            final int which) {
        // Order matters here: resetFlags runs first, so the true written on the next line is the
        // value that remains.
        owner.resetFlags();
        owner.orderInProgress = true;
    }
}
