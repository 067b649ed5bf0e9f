package com.drateto.trade.order;

class FocusChangeListener2 implements
        android.view.View.OnFocusChangeListener {
    final OptionOrderFragment4 owner;

    FocusChangeListener2(final OptionOrderFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(
            final android.view.View view, final boolean b) {
        // Validates only when the price field loses focus and the screen is not closing.
        if (!owner.isClosing() && !b) {
            owner.validatePrice(owner.priceInput.getText());
        }
    }
}
