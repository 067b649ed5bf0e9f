package com.drateto.trade.order;

/** Price button: adjusts the entered price in mode 1, using the deal price for a market-price entry */
class OptionSeekAddListener implements android.view.View.OnClickListener {
    final OptionOrderFragment3 owner;

    OptionSeekAddListener(final OptionOrderFragment3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(android.view.View view) {
        // An empty field is left as is; nothing is adjusted or refreshed.
        if (!owner.priceInput.getText().toString().equals("")) {
            // A market-price entry is swapped for the deal price first. Without a quote item, the
            // text reaches adjustPrice unchanged.
            if (owner.priceInput.getText().toString().contains("市價")
                    && owner.stkItem != null) {
                owner.priceInput.setText(owner.stkItem.deal);
            }
            // Set before adjustPrice runs, so that call sees mode 1.
            owner.adjustIndex = 1;
            owner.priceInput.setText(owner.adjustPrice(owner.priceInput
                    .getText().toString()));
            owner.priceInput.setTextColor(android.graphics.Color.WHITE);
            owner.updatePriceBar();
        }
    }
}
