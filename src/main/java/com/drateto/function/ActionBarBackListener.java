/*
 * Click handler for the author page's back button; it pops the owning fragment's back stack to
 * return to the previous screen.
 */
package com.drateto.function;

import android.view.View;

class ActionBarBackListener implements View.OnClickListener {
    final GubaAuthorFragment owner;

    ActionBarBackListener(GubaAuthorFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getFragmentManager().popBackStack();
    }
}
