/*
 * Routes a menu click by the item's menu type. "TLIST" selects an account item and "TILIST" a
 * secondary item, both at the stored index; any other type does nothing.
 */
package com.drateto.trade.account;

import android.view.View;

import com.drateto.securities.object.AccountMenuHelper;

class MenuItemClickListener implements View.OnClickListener {
    final AccountsTabFragment owner;
    private final AccountMenuHelper.MenuItem item;
    private final int index;

    MenuItemClickListener(AccountsTabFragment owner, AccountMenuHelper.MenuItem item, int idx) {
        this.owner = owner;
        this.item = item;
        this.index = idx;
    }

    @Override
    public void onClick(View v) {
        // menuType must not be null, because equals is called on it.
        if (this.item.menuType.equals("TLIST")) {
            this.owner.selectAccountItem(this.index);
        } else if (this.item.menuType.equals("TILIST")) {
            this.owner.selectSecondaryItem(this.index);
        }
    }
}
