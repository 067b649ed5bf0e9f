/*
 * Keeps a row's child views in its tag, so NoteAdapter looks them up only when the row is
 * inflated.
 */
package com.drateto.function;

import android.widget.TextView;

import com.drateto.widget.DratetoCheckBox;

class NoteViewHolder {
    DratetoCheckBox checkBox;
    TextView contentView;
    TextView dateView;
    /**
     * Null when the row layout has no stock data view.
     */
    TextView stockDataView;
    final StockNoteFragment owner;

    NoteViewHolder(StockNoteFragment owner) {
        this.owner = owner;
    }
}
