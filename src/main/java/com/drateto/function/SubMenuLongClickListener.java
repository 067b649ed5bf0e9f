/*
 * Shows a long-press menu for one STKItem unless the "ENABLE_LONGCLICK_SUBMENU" config property is
 * exactly "N". It registers a CustomActionHandler and a CustomTextUpdater, both built with this
 * listener, so they can reach the item, icon, index and text held here.
 */
package com.drateto.function;

import android.view.View;
import android.widget.ImageView;

import com.drateto.function.financelist.BaseAddCustomView;
import com.drateto.function.util.PopupWindowHelper;
import com.drateto.variable.object.STKItem;

class SubMenuLongClickListener implements View.OnLongClickListener {
    final FinanceListFragment2 owner;
    STKItem item;
    ImageView icon;
    String text;
    int index;

    public SubMenuLongClickListener(FinanceListFragment2 owner, STKItem item, ImageView icon, int index) {
        this.owner = owner;
        this.text = "";
        this.item = item;
        this.icon = icon;
        this.index = index;
    }

    @Override
    public boolean onLongClick(View view) {
        // A missing property defaults to an empty string, so the menu shows unless the property is
        // set to "N".
        if (!this.owner.configProps.getProperty("ENABLE_LONGCLICK_SUBMENU", "").equals("N")) {
            PopupWindowHelper.showLongClickMenu(this.owner.activity, this.item, this.owner.host, this.owner.config);
            PopupWindowHelper.setMenuCallback(new CustomActionHandler(this));
            BaseAddCustomView.setOnAddCustomListener(new CustomTextUpdater(this));
        }
        // Returns true even when the menu is disabled, so the long press is always consumed.
        return true;
    }
}
