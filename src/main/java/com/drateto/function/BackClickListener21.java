/*
 * Click listener for the list fragment's menu-styled back button that forwards each click to the
 * host's onBack.
 */
package com.drateto.function;

import android.view.View;

class BackClickListener21 implements View.OnClickListener {
    final PersonalMessageListFragment owner;

    BackClickListener21(PersonalMessageListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.host.onBack();
    }
}
