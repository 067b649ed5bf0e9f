/*
 * Handles the back button: it clears the fragment's state with resetState first, then pops the
 * fragment back stack to leave the screen.
 */
package com.drateto.function;

import android.view.View;

class BackClickListener44 implements View.OnClickListener {
    final AlertSettingFragment owner;

    BackClickListener44(AlertSettingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        this.owner.resetState();
        this.owner.getFragmentManager().popBackStack();
    }
}
