/*
 * Handles the left action bar button: with an empty fragment back stack it sends a "Menu" manager
 * event whose "Back" flag is false; otherwise it pops one back stack entry.
 */
package com.drateto.function.mtksmart;

import android.os.Bundle;
import android.view.View;

class BackOrMenuClickListener implements View.OnClickListener {
    final SmartChooseFragment owner;
    BackOrMenuClickListener(SmartChooseFragment fragment){
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (owner.getFragmentManager().getBackStackEntryCount() == 0) {
            Bundle packet = new Bundle();
            packet.putBoolean("Back", false);
            owner.sendManagerEvent("Menu", packet);
        } else {
            owner.getFragmentManager().popBackStack();
        }
    }
}
