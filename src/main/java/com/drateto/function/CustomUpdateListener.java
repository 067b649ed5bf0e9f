/*
 * Relabels a custom tab after a stock is chosen for a group. The label joins the stored group name
 * with the chosen group name and tab index, and this happens only when the config's "Custom" flag
 * is true.
 */
package com.drateto.function;

import android.widget.TextView;

import com.drateto.function.object.StockSelectListener;
import com.drateto.variable.object.STKItem;

class CustomUpdateListener implements StockSelectListener {
    final CustomItemLongClickListener parent;

    CustomUpdateListener(CustomItemLongClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onStockSelected(String action, int position, STKItem selectedItem, String groupName, String tabIndex) {
        if (parent.owner.config.getBoolean("Custom", false)) {
            // The tab is found by the tag "Custom" plus the position, e.g. "Custom2". Its text
            // becomes something like "Name(group/1)".
            TextView tabText = (TextView) parent.owner.tabContainer.findViewWithTag("Custom" + position);
            tabText.setText(parent.owner.customGroupNames.getString(parent.owner.customGroupIds[position]) + "("
                    + groupName + "/" + tabIndex + ")");
        }
    }
}
