/*
 * Click handler set on each friend row's add button; its onClick has an empty body.
 */
package com.drateto.function;

import android.view.View;

class FriendAddListener implements View.OnClickListener {

    final FriendListAdapter2 adapter;

    FriendAddListener(FriendListAdapter2 adapter) {
        this.adapter = adapter;
    }

    public void onClick(View v) {
    }
}
