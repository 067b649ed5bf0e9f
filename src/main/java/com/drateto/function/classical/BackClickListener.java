/*
 * Handles the back button of the classic quote page. With nothing on the owner's back stack, it
 * asks the manager to show the menu with Back set to false. With a web page in the main child
 * container, it pops the child stack. With a minute-price page shown while gotoMinutePrice is set,
 * it returns to function 100252 instead. In every other case it pops the owner's back stack.
 */
package com.drateto.function.classical;

import android.os.Bundle;
import android.view.View;

import com.drateto.function.BaseFragment;
import com.drateto.function.MinutePriceFragment;
import com.drateto.function.ViewIds;
import com.drateto.function.WebPageFragment;

class BackClickListener implements View.OnClickListener {
    private final ClassicalQuotedMainFragment owner;

    BackClickListener(ClassicalQuotedMainFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.getFragmentManager().getBackStackEntryCount() == 0) {
            Bundle b = new Bundle();
            b.putBoolean("Back", false);
            owner.sendManagerEvent("Menu", b);
        } else {
            BaseFragment f =  (BaseFragment) owner.getChildFragmentManager().findFragmentById(ViewIds.classic_stock_main_fragment);

            if(f instanceof WebPageFragment)
                owner.getChildFragmentManager().popBackStack();
            else if(f instanceof MinutePriceFragment && owner.gotoMinutePrice){
                // Searches functionCodes for 100252 and reselects it, then restores the title
                // arrow and its dropdown listener and clears the jump flags; if no entry matches,
                // the click does nothing.
                for(int i =0 ; i < owner.functionCodes.length ; i++){
                    if(owner.functionCodes[i].equals("100252")) {
                        owner.selectFunction(i);

                        owner.titleText.setCompoundDrawables(null, null, owner.arrowDrawable, null);
                        owner.titleText.setOnClickListener(owner.titleClickListener);
                        owner.gotoMinutePrice  = false;
                        owner.titleOverride = "";
                        owner.fromCodeChange = false;
                        return;
                    }
                }
            }
            else
               owner.getFragmentManager().popBackStack();
        }
    }
}
