package com.drateto.trade.order;

/**
 * Price step button for mode 2.
 */
class PriceFillSecondClickListener implements
        android.view.View.OnClickListener {
    final OptionOrderFragment4 owner;

    PriceFillSecondClickListener(final OptionOrderFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final android.view.View view) {
        final String price = owner.priceInput.getText().toString();
        // An empty field is left as is.
        if (!price.equals("")) {
            if (price.contains("市價") && owner.stkItem != null) {
                owner.priceInput.setText(owner.stkItem.deal);
            }
            // Set before adjustPriceToTick, so that call sees mode 2.
            owner.priceStepMode = 2;
            final String adjustPriceToTick = owner
                    .adjustPriceToTick(owner.priceInput.getText().toString());
            owner.priceInput.setText(adjustPriceToTick);
            owner.priceInput.setTextColor(android.graphics.Color.WHITE);
            owner.updatePriceBar();
        }
    }
}
