/*
 * Delayed task for IdTextWatcher that sets the watcher's field to the upper-cased captured text
 * and puts the cursor at the text's length.
 */
package com.drateto.trade.vote;

class UpperCaseRunnable2 implements Runnable {

    final IdTextWatcher watcher;
    final String text;

    UpperCaseRunnable2(IdTextWatcher watcher, String text) {
        this.watcher = watcher;
        this.text = text;
    }

    @Override
    public void run() {
        watcher.editText.setText(text.toUpperCase());
        watcher.editText.setSelection(text.length());
    }
}
