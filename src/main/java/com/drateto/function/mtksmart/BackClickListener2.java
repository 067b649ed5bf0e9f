/*
 * Handles the back button of the choose screen: with an empty back stack it sends a "Menu" event
 * to the manager with Back set to false, otherwise it pops the top back-stack entry.
 */
package com.drateto.function.mtksmart;

import android.os.Bundle;
import android.view.View;

class BackClickListener2 implements View.OnClickListener {

    final SmartChooseFragment2 fragment;

    BackClickListener2(SmartChooseFragment2 host)
    {
        fragment = host;
    }

    @Override
    public void onClick(View v) {
        if(fragment.getFragmentManager().getBackStackEntryCount() == 0)
        {
            Bundle data = new Bundle();
            data.putBoolean("Back", false);
            fragment.sendManagerEvent("Menu", data);
        }
        else
            fragment.getFragmentManager().popBackStack();
    }
}
