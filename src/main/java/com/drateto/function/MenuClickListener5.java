/*
 * Opens or closes the host's side menu when the action bar's left button is pressed.
 */
package com.drateto.function;

import android.view.View;

class MenuClickListener5 implements View.OnClickListener {
    final PersonalMessageFragment owner;

    MenuClickListener5(PersonalMessageFragment owner) {
        this.owner = owner;
    }

    public void onClick(View v) {
        this.owner.host.toggleMenu();
    }
}
