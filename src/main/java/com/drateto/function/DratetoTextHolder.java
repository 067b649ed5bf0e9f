/*
 * Groups three styled text views of one row with the fragment that owns them.
 */
package com.drateto.function;

import com.drateto.widget.DratetoTextView;

class DratetoTextHolder {
    DratetoTextView firstText;
    DratetoTextView secondText;
    DratetoTextView thirdText;
    final FinanceListManagerFragment owner;

    DratetoTextHolder(FinanceListManagerFragment owner) {
        this.owner = owner;
    }
}
