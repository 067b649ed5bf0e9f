package com.drateto.trade.order;

import android.view.View;

import com.drateto.trade.widget.PopOption;

/**
 * Opens the option list popup anchored to the tapped view, saving the current
 * option order first.
 */
class OptionPopupClickListener implements View.OnClickListener {

    final EoOrderFragment fragment;

    OptionPopupClickListener(EoOrderFragment eoOrderFragment) {
        fragment = eoOrderFragment;
    }

    @Override
    public void onClick(View view) {
        // With no option list loaded, there is nothing to show.
        if (fragment.classNames == null) {
            return;
        }

        // The current option order is saved before a new popup replaces the one held in popOption.
        fragment.saveOptionOrder();

        fragment.popOption = new PopOption(fragment.activity, fragment.classNames, fragment.tradeSetup.getOrder(), fragment.resultHandler, true, false);
        fragment.popOption.show(view);
    }
}
