/*
 * Long-press handler that opens the popup menu for one stock item, then registers a
 * ColumnActionListener built from this listener as the menu callback. The host passes in the item,
 * an icon view and a row position.
 */
package com.drateto.function.classical;

import android.view.View;
import android.widget.ImageView;

import com.drateto.function.util.PopupWindowHelper;
import com.drateto.variable.object.STKItem;

class SubMenuLongClickListener implements View.OnLongClickListener {
    final ClassicalFinanceListFragment host;
    STKItem item;
    String gsn;
    ImageView imageView;
    int position;

    public SubMenuLongClickListener(ClassicalFinanceListFragment host, STKItem item, ImageView imageView, int position) {
        this.host = host;
        this.gsn = "";
        this.item = item;
        this.imageView = imageView;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {

        // A missing property counts as enabled, and only the exact value N turns the menu off; the
        // long press is consumed either way.
        if (!host.configProps.getProperty("ENABLE_LONGCLICK_SUBMENU", "").equals("N")) {

            PopupWindowHelper.showLongClickMenu(host.activity, item, host.host, host.config);

            PopupWindowHelper.setMenuCallback(new ColumnActionListener(this));
        }
        return true;
    }
}
