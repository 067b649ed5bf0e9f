package com.drateto.function;

import android.view.View;

class CheckBoxClickListener2 implements View.OnClickListener {
    MessageItem2 item;
    final PersonalMessageFragment owner;

    public CheckBoxClickListener2(PersonalMessageFragment owner, MessageItem2 item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Toggles rather than reading the view, so each click must call this exactly once.
        item.checked = !item.checked;
    }
}
