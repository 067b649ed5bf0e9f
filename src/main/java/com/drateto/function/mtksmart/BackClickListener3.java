/*
 * Back button of the group screen: it pops the top fragment off the back stack, or, when the stack
 * is already empty, sends a "Menu" manager event with Back set to false instead.
 */
package com.drateto.function.mtksmart;

import android.os.Bundle;
import android.view.View;

class BackClickListener3 implements View.OnClickListener {

    final SmartGroupFragment owner;

    BackClickListener3(SmartGroupFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if(owner.getFragmentManager().getBackStackEntryCount() == 0){
            Bundle data = new Bundle();
            data.putBoolean("Back", false);
            owner.sendManagerEvent("Menu", data);
        }else {
            owner.getFragmentManager().popBackStack();
        }
    }
}
