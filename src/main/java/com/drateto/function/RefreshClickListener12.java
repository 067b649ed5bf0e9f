package com.drateto.function;

import android.view.View;

class RefreshClickListener12 implements View.OnClickListener {
    final PersonalMessageFragment owner;

    RefreshClickListener12(PersonalMessageFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // deleteRequested is reset before confirmDelete runs, so that call starts from the cleared
        // state.
        owner.deleteRequested = false;
        owner.confirmDelete();
    }
}
