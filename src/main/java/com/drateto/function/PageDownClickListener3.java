/*
 * Page-down handler for StockInfoMenuFragment2; each click shows the owner's next item and then
 * calls its onDismiss.
 */
package com.drateto.function;

import android.view.View;

class PageDownClickListener3 implements View.OnClickListener {

    final StockInfoMenuFragment2 owner;

    PageDownClickListener3(StockInfoMenuFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showNextItem();
        owner.onDismiss();
    }

}
