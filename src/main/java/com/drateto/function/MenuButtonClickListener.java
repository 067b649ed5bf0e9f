/*
 * Menu button handler for NewsMenuFragment's action bar in show mode 3; each click toggles the
 * host's menu.
 */
package com.drateto.function;

import android.view.View;

class MenuButtonClickListener implements View.OnClickListener {

    final NewsMenuFragment owner;

    MenuButtonClickListener(NewsMenuFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.host.toggleMenu();
    }
}
