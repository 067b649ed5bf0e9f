/*
 * Click handler for a row's delete button in the finger-touch account list, created for each row
 * that FingerAccountAdapter binds.
 */
package com.drateto.trade.menu;

import android.view.View;

import com.drateto.variable.object.AppState;

class AccountDeleteListener implements View.OnClickListener {

    final FingerAccountAdapter adapter;

    final int position;

    final AccountItem item;

    AccountDeleteListener(FingerAccountAdapter adapter,
                          AccountItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Calls existsTouchInfo with the item's encrypted key and the current product id, then
        // drops the row at the position captured when it was bound.
        adapter.fragment.database.existsTouchInfo(item.getField(0), AppState.prodId);
        adapter.removeItem(position);
    }
}
