/*
 * Click listener whose onClick is empty; it keeps the owner fragment but never uses it.
 */
package com.drateto.function;

import android.view.View;

class TitleNoOpClickListener implements View.OnClickListener {
    final InvestCalculatingFragment3 owner;

    TitleNoOpClickListener(InvestCalculatingFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
    }
}
