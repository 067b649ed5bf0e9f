package com.drateto.trade.order;

/**
 * Price step button for mode 1.
 */
class PriceFillFirstClickListener implements android.view.View.OnClickListener {
    final OptionOrderFragment4 owner;

    PriceFillFirstClickListener(final OptionOrderFragment4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final android.view.View view) {
        if (!owner.priceInput.getText().toString().equals("")) {
            // Market-price text becomes the deal price first. Without a quote item it passes
            // through unchanged.
            if (owner.priceInput.getText().toString().contains("市價")
                    && owner.stkItem != null) {
                owner.priceInput.setText(owner.stkItem.deal);
            }
            // Set before adjustPriceToTick, so that call sees mode 1.
            owner.priceStepMode = 1;
            owner.priceInput.setText(owner.adjustPriceToTick(owner.priceInput
                    .getText().toString()));
            owner.priceInput.setTextColor(android.graphics.Color.WHITE);
            owner.updatePriceBar();
        }
    }
}
