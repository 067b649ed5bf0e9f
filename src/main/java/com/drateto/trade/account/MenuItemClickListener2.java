/*
 * Routes a tap on an account menu row by the item's menu type. TLIST opens the list item at the
 * stored position, and TILIST opens the tile-list item there.
 */
package com.drateto.trade.account;

import android.view.View;

import com.drateto.securities.object.AccountMenuHelper.MenuItem;

class MenuItemClickListener2 implements View.OnClickListener {
    final MenuItem menuItem;
    final int position;
    final AccountTabFragment owner;

    MenuItemClickListener2(AccountTabFragment accountTabFragment, MenuItem menuItem, int position) {
        this.owner = accountTabFragment;
        this.menuItem = menuItem;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Types are compared exactly, and any other type leaves the tap unhandled.
        if (this.menuItem.menuType.equals("TLIST")) {
            this.owner.openListItem(this.position);
        } else if (this.menuItem.menuType.equals("TILIST")) {
            this.owner.openTileListItem(this.position);
        }
    }
}
