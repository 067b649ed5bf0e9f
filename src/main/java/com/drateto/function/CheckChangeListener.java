package com.drateto.function;

import android.view.View;

/**
 * Flips selected on every click without reading the checkbox, so both must start equal.
 */
class CheckChangeListener implements View.OnClickListener {
    MessageItem item;
    final PersonalMessageListFragment outer;

    public CheckChangeListener(PersonalMessageListFragment paramPersonalMessageListFragment, MessageItem paramMessageItem) {
        super();
        this.outer = paramPersonalMessageListFragment;
        this.item = paramMessageItem;
    }

    @Override
    public void onClick(View view) {
        item.selected = !item.selected;
    }
}
