/*
 * Closes the owner's shared menu dialog on click; the null check covers clicks that arrive before
 * any dialog has been created.
 */
package com.drateto.function.classical;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    private final ClassicalQuotedMainFragment owner;

    DismissDialogClickListener(ClassicalQuotedMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.dialog != null) {
            owner.dialog.dismiss();
        }
    }
}
