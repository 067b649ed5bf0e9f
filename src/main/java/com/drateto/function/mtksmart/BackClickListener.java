/*
 * Handles a back tap in the add-group fragment. With an empty fragment back stack it sends a
 * "Menu" manager event carrying Back=false; otherwise it pops one back-stack entry.
 */
package com.drateto.function.mtksmart;

import android.os.Bundle;
import android.view.View;

class BackClickListener implements View.OnClickListener {

    final SmartAddGroupFragment fragment;

    BackClickListener(SmartAddGroupFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // A count of zero means this fragment is the bottom of the stack, so there is nothing to
        // pop.
        if (fragment.getFragmentManager().getBackStackEntryCount() == 0) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("Back", false);
            fragment.sendManagerEvent("Menu", bundle);
        } else {
            fragment.getFragmentManager().popBackStack();
        }
    }
}
