/*
 * Back button handler for StockInfoMenuFragment2's action bar; each click pops the owner's
 * fragment manager back stack.
 */
package com.drateto.function;

import android.view.View;

class BackClickListener18 implements View.OnClickListener {

    final StockInfoMenuFragment2 owner;

    BackClickListener18(StockInfoMenuFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.getFragmentManager().popBackStack();
    }

}
