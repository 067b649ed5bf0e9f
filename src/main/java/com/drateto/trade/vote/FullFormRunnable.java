/*
 * Replaces the listener's field text with FullForm.getFullFormWord of the text captured at focus
 * loss, not with the field's current content.
 */
package com.drateto.trade.vote;

import com.drateto.securities.vote.util.FullForm;

class FullFormRunnable implements Runnable {
    final FullFormFocusListener listener;
    final String text;

    FullFormRunnable(FullFormFocusListener focusListener, String text) {
        this.listener = focusListener;
        this.text = text;
    }

    @Override
    public void run() {
        this.listener.editText.setText(FullForm.getFullFormWord(this.text));
    }
}
