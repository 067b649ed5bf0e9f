/*
 * Delayed task posted by FirstFieldFocusListener that replaces the listener's field content with
 * the full-form version of the text captured at focus loss.
 */
package com.drateto.trade.vote;

import com.drateto.securities.vote.util.FullForm;

class FirstFieldFullFormRunnable implements Runnable {

    final FirstFieldFocusListener listener;
    final String text;

    FirstFieldFullFormRunnable(FirstFieldFocusListener listener, String text) {
        this.listener = listener;
        this.text = text;
    }

    @Override
    public void run() {
        listener.et.setText(FullForm.getFullFormWord(text));
    }
}
