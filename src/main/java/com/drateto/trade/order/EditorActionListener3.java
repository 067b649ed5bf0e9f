package com.drateto.trade.order;

/** Editor action listener for the price input field; validates the entered price */
class EditorActionListener3 implements
        android.widget.TextView.OnEditorActionListener {
    final OptionOrderFragment4 owner;

    EditorActionListener3(final OptionOrderFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public boolean onEditorAction(
            final android.widget.TextView textView, final int actionId,
            final android.view.KeyEvent keyEvent) {
        // No validation while the screen is closing.
        if (!owner.isClosing()) {
            owner.validatePrice(owner.priceInput.getText());
        }
        // Returning false leaves the action unconsumed, so the default editor handling still runs.
        return false;
    }
}
