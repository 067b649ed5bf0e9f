/*
 * Page-up handler for StockInfoMenuFragment2; each click shows the owner's previous item and then
 * calls its onDismiss.
 */
package com.drateto.function;

import android.view.View;

class PageUpClickListener3 implements View.OnClickListener {

    final StockInfoMenuFragment2 owner;

    PageUpClickListener3(StockInfoMenuFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showPrevItem();
        owner.onDismiss();
    }

}
