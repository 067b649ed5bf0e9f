/*
 * Delayed task posted by SecondFieldFocusListener that replaces the listener's field content with
 * the full-form version of the text captured at focus loss.
 */
package com.drateto.trade.vote;

import com.drateto.securities.vote.util.FullForm;

class SecondFieldFullFormRunnable implements Runnable {

    final SecondFieldFocusListener listener;
    final String text;

    SecondFieldFullFormRunnable(SecondFieldFocusListener listener, String text) {
        this.listener = listener;
        this.text = text;
    }

    @Override
    public void run() {
        listener.et.setText(FullForm.getFullFormWord(text));
    }
}
