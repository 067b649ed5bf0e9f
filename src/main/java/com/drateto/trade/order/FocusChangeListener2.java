/*
 * Validates the typed price when the fragment's price input loses focus.
 */
package com.drateto.trade.order;

class FocusChangeListener2 implements
        android.view.View.OnFocusChangeListener {
    final OptionOrderFragment4 owner;

    FocusChangeListener2(final OptionOrderFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(
            final android.view.View view, final boolean hasFocus) {
        // Gaining focus does nothing. No validation runs while the fragment reports that it is
        // closing.
        if (!owner.isClosing() && !hasFocus) {
            owner.validatePrice(owner.priceInput.getText());
        }
    }
}
