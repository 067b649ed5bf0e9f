/*
 * Handles a long press on one stock row. It shows the popup menu and registers a menu callback and
 * an add-stock callback that both read this row's item, image, position and owning fragment.
 */
package com.drateto.function;

import android.view.View;
import android.widget.ImageView;

import com.drateto.function.financelist.BaseAddCustomView;
import com.drateto.function.util.PopupWindowHelper;
import com.drateto.variable.object.STKItem;

class CustomItemLongClickListener implements View.OnLongClickListener {
    final FinanceListManagerFragment owner;
    STKItem item;
    /**
     * Starts empty and is filled in by CustomActionListener just before a delete request is sent.
     */
    String gsn;   
    ImageView imageView;
    int position;

    public CustomItemLongClickListener(FinanceListManagerFragment owner, final STKItem record, final  ImageView v,final int itemPosition) {
        this.owner = owner;
        gsn = "";
        this.item = record;
        this.imageView = v;
        this.position = itemPosition;
    }

    @Override
    public boolean onLongClick(View v) {
        String enableLongClickMenu = owner.configProps.getProperty("ENABLE_LONGCLICK_SUBMENU", "");
        // Any value except "N", including the empty default, shows the menu.
        if (!enableLongClickMenu.equals("N")) {
            PopupWindowHelper.showLongClickMenu(owner.activity, item, owner.host, owner.config);
            PopupWindowHelper.setMenuCallback(new CustomActionListener(this));
            CustomUpdateListener customUpdateListener = new CustomUpdateListener(this);
            BaseAddCustomView.setOnAddCustomListener(customUpdateListener);
        }
        // Returns true on both paths, so the long press is always consumed.
        return true;
    }
}
