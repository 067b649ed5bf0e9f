/*
 * Only when the fragment has option keys, hides the keyboard and shows a PopOption anchored at the
 * clicked view. The popup is built from those keys, the current order and the data handler.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.trade.widget.PopOption;

class PopOptionClickListener implements View.OnClickListener {
    final OptionOrderFragment owner;

    PopOptionClickListener(OptionOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        if (owner.optionKeys != null) {
            owner.hideKeyboard();
            new PopOption(owner.activity, owner.optionKeys, owner.orderSetup.getOrder(), owner.dataHandler, true, false).show(v);
        }
    }
}
