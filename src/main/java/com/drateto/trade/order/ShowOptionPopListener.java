/*
 * Click listener that hides the keyboard and shows a PopOption at the clicked view, giving it
 * optionKeys, the order from orderSetup and dataHandler; while optionKeys is null the click does
 * nothing.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.trade.widget.PopOption;

class ShowOptionPopListener implements View.OnClickListener {
    /**
     * Opens the option chooser popup.
     */
    final OptionOrderFragment2 owner;

    ShowOptionPopListener(OptionOrderFragment2 fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.optionKeys != null) {
            this.owner.hideKeyboard();
            new PopOption(this.owner.activity, this.owner.optionKeys, this.owner.orderSetup.getOrder(), this.owner.dataHandler, false, false).show(view);
        }
    }
}
