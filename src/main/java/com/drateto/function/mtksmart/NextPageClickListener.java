/*
 * Turns a tap into message 2 on the fragment's uiHandler; whatever handles that message does the
 * paging.
 */
package com.drateto.function.mtksmart;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {
    final SmartContentFragment owner;

    NextPageClickListener(SmartContentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.uiHandler.sendEmptyMessage(2);
    }
}
