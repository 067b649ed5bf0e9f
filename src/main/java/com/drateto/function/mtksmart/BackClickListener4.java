/*
 * Handles the action bar's back button for SmartChooseFragment3: it pops one back-stack entry when
 * there is one, and with an empty stack sends a "Menu" manager event whose "Back" flag is false.
 */
package com.drateto.function.mtksmart;

import android.os.Bundle;
import android.view.View;

class BackClickListener4 implements View.OnClickListener {
    final SmartChooseFragment3 fragment;

    BackClickListener4(SmartChooseFragment3 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getFragmentManager().getBackStackEntryCount() == 0) {
            Bundle args = new Bundle();
            args.putBoolean("Back", false);
            fragment.sendManagerEvent("Menu", args);
            return;
        }
        fragment.getFragmentManager().popBackStack();
    }
}
