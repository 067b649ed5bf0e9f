/*
 * Pops the owning fragment's back stack when clicked, so the back button leaves the phone status
 * screen.
 */
package com.drateto.function;

import android.view.View;

class BackClickListener22 implements View.OnClickListener {
    final PhoneStatusFragment owner;

    BackClickListener22(PhoneStatusFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.getFragmentManager().popBackStack();
    }
}
