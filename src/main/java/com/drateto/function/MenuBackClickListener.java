/*
 * Handles the back button of the stock info menu by popping the fragment manager's back stack,
 * returning to the previous fragment.
 */
package com.drateto.function;

import android.view.View;

class MenuBackClickListener implements View.OnClickListener{
    
    final StockInfoMenuFragment owner;
    
    MenuBackClickListener(StockInfoMenuFragment owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getFragmentManager().popBackStack();
    }
    
}
