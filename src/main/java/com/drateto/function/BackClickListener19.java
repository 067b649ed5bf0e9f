/*
 * Click handler for the back button of the locked list action bar; it pops the top entry off the
 * fragment back stack.
 */
package com.drateto.function;

import android.view.View;

class BackClickListener19 implements View.OnClickListener {
    final OptionFrameListV3Fragment owner;

    BackClickListener19(OptionFrameListV3Fragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.getFragmentManager().popBackStack();
    }
}
