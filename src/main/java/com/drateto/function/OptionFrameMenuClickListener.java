/*
 * Menu button of the unlocked list action bar; each click calls the host's toggleMenu.
 */
package com.drateto.function;

import android.view.View;

class OptionFrameMenuClickListener implements View.OnClickListener {
    final OptionFrameListV3Fragment owner;

    OptionFrameMenuClickListener(OptionFrameListV3Fragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.host.toggleMenu();
    }
}
