/*
 * Flips one message item's selected flag on each checkbox tap; the adapter later counts and
 * collects these flags.
 */
package com.drateto.function;

import android.view.View;

class CheckChangeListener implements View.OnClickListener {
    MessageItem item;
    final PersonalMessageListFragment outer;

    public CheckChangeListener(PersonalMessageListFragment outer, MessageItem item) {
        super();
        this.outer = outer;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        item.selected = !item.selected;
    }
}
