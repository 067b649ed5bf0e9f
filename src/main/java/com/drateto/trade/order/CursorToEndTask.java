package com.drateto.trade.order;

/**
 * Runs after a leading-zero trim and moves the cursor to the end of the text.
 * Clears the trimmed flag.
 */
class CursorToEndTask implements Runnable {

    final LeadingZeroWatcher watcher;

    CursorToEndTask(LeadingZeroWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void run() {
        // Puts the selection after the last character of the new text.
        watcher.fragment.priceMemberEdit.setSelection(watcher.fragment.priceMemberEdit.length());
        // Clearing the flag here means that later edits without a trim schedule no further moves.
        watcher.trimmed = false;
    }
}
