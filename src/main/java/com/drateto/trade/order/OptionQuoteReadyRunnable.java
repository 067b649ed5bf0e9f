package com.drateto.trade.order;

/**
 * Clears the host's price text if the field exists, then always calls setRodVisible(0).
 */
class OptionQuoteReadyRunnable implements Runnable {

    final OptionOrderFragment3 host;

    OptionQuoteReadyRunnable(OptionOrderFragment3 pHost) {
        this.host = pHost;
    }

    @Override
    public void run() {
        if (host.priceInput != null) {
            host.priceInput.setText("");
        }

        host.setRodVisible(0);
    }
}
