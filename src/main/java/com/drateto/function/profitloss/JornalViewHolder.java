/*
 * Holds a journal row's two text views and its current list position. It is stored as the row's
 * tag.
 */
package com.drateto.function.profitloss;

import android.widget.TextView;

class JornalViewHolder {
    final AdJournalFragment owner;

    TextView titleView;
    TextView valueView;
    int position;

    JornalViewHolder(AdJournalFragment owner) {
        this.owner = owner;
    }
}
