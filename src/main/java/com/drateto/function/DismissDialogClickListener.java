/*
 * Click listener whose only effect is dismissing the owning fragment's bottom dialog; no product
 * data or tab state changes.
 */
package com.drateto.function;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final InvestCalculatingFragment3 owner;

    DismissDialogClickListener(InvestCalculatingFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.bottomDialog.dismiss();
    }
}
