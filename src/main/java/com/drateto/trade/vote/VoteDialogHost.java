package com.drateto.trade.vote;

/**
 * A vote screen that a dialog refreshes once the user closes it.
 */
interface VoteDialogHost {
    void refresh();
}
