/*
 * Hands a tap on the refresh control to the fragment's refresh method.
 */
package com.drateto.function;

import android.view.View;

class MessageRefreshClickListener implements View.OnClickListener {
    final PersonalMessageListFragment outer;

    MessageRefreshClickListener(PersonalMessageListFragment outer) {
        super();
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        outer.refresh();
    }
}
