/*
 * Back button handler for the finance sub-menu; it pops the fragment back stack rather than
 * calling the activity's back handling.
 */
package com.drateto.function;

import android.view.View;

class FinanceSubMenuBackListener implements View.OnClickListener {
    final FinanceSubMenuFragment owner;

    FinanceSubMenuBackListener(FinanceSubMenuFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        (this.owner).getFragmentManager().popBackStack();
    }
}
