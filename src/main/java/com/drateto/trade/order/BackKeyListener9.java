package com.drateto.trade.order;

/**
 * Key listener for an order dialog.
 */
class BackKeyListener9 implements android.content.DialogInterface.OnKeyListener {
    final OptionOrderFragment4 owner;

    BackKeyListener9(final OptionOrderFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(
            final android.content.DialogInterface dialogInterface, final int keyCode,
            final android.view.KeyEvent keyEvent) {
        // Only the Back key resets. orderInProgress is set after resetFlags, so it ends true.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            owner.resetFlags();
            owner.orderInProgress = true;
        }
        // Returning false lets the dialog handle the key as usual.
        return false;
    }
}
