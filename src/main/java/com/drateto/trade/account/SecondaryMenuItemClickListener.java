/*
 * Routes a tap on an AccountsV2Fragment menu row by the item's menu type and passes the stored
 * position on. TLIST goes to selectStockAccount, and TILIST, TGLIST, TELIST and TFOLIST each go to
 * their own select method.
 */
package com.drateto.trade.account;

import android.view.View;

import com.drateto.securities.object.AccountMenuHelper.MenuItem;

class SecondaryMenuItemClickListener implements View.OnClickListener {
    final MenuItem menuItem;
    final int position;
    final AccountsV2Fragment owner;

    SecondaryMenuItemClickListener(AccountsV2Fragment accountsV2Fragment, MenuItem menuItem, int position) {
        this.owner = accountsV2Fragment;
        this.menuItem = menuItem;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Types are compared exactly and case-sensitively. Any other type leaves the tap
        // unhandled, and a null menuType throws NullPointerException here.
        if (this.menuItem.menuType.equals("TLIST")) {
            this.owner.selectStockAccount(this.position);
        } else if (this.menuItem.menuType.equals("TILIST")) {
            this.owner.selectTiListItem(this.position);
        } else if (this.menuItem.menuType.equals("TGLIST")) {
            this.owner.selectTgListItem(this.position);
        } else if (this.menuItem.menuType.equals("TELIST")) {
            this.owner.selectTeListItem(this.position);
        } else if (this.menuItem.menuType.equals("TFOLIST")) {
            this.owner.selectTfoListItem(this.position);
        }
    }
}
