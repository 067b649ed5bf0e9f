/*
 * Ends a drag by clearing the hidden row, and redraws when the row moved or earlier edits are
 * pending.
 */
package com.drateto.function;

import com.drateto.widget.OnReorderListener;

class DropListener implements OnReorderListener {
    final InternationalListEditFragment fragment;

    DropListener(InternationalListEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReorder(int fromPosition, int toPosition) {
        // -100 matches no list position, so every row becomes visible again.
        this.fragment.adapter.hiddenPosition = -100;
        if (fromPosition != toPosition || this.fragment.modified) {
            this.fragment.adapter.notifyDataSetChanged();
        }
    }
}
