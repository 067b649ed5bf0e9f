package com.drateto.function;

import android.view.View;

/**
 * Click listener whose onClick does nothing.
 */
class EmptyClickListener3 implements View.OnClickListener {
    final PersonalMessageFragment owner;

    EmptyClickListener3(PersonalMessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
    }
}
