/*
 * Opens the option-type pager popup anchored at the clicked view. The popup is created with a
 * StockTypeSelectListener on the first click and reused afterwards.
 */
package com.drateto.trade.order;

import android.view.View;

class PopupOpenListener implements View.OnClickListener {
    final OptionOrderFragment5 owner;
    PopupOpenListener(OptionOrderFragment5 owner) { this.owner = owner; }

    @Override
    public void onClick(View v) {
        if (owner.viewPagerPopup == null) {
            // Because creation happens only while the field is null, the listener is attached
            // once.
            owner.viewPagerPopup = new ViewPagerPopWindow(owner.activity, ViewPagerPopWindow.StockType.Option);
            owner.viewPagerPopup.setListener(new StockTypeSelectListener(this));
        }

        owner.viewPagerPopup.show(v);
    }
}
