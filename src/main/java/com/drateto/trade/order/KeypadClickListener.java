package com.drateto.trade.order;

import android.widget.TextView;

/** Click listener for price text views; copies the tapped price into the price input */
class KeypadClickListener implements android.view.View.OnClickListener {
    final OptionOrderFragment4 owner;

    KeypadClickListener(final OptionOrderFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final android.view.View view) {
        final String text = ((TextView) view).getText()
                .toString();
        // Placeholder texts "-", "" and "--" are ignored. So are taps when priceTypeIndex is
        // anything other than 0 or -1.
        if (text.equals("-") || text.equals("") || text.equals("--")
                || (owner.priceTypeIndex != 0 && owner.priceTypeIndex != -1)) {
            return;
        }
        // Switches to price mode 0 before the price is written.
        owner.setPriceMode(0);
        owner.priceInput.setText(text);
    }
}
