/*
 * Pops the top entry off the list fragment's back stack whenever the bound view is clicked.
 */
package com.drateto.function;

import android.view.View;

class BackClickListener47 implements View.OnClickListener {
    final BaseStockOptionList list;

    BackClickListener47(BaseStockOptionList list) {
        this.list = list;
    }

    @Override
    public void onClick(View view) {
        this.list.getFragmentManager().popBackStack();
    }
}
