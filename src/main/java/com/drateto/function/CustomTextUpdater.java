/*
 * Listener that relabels a custom-group tab after a stock selection, and only when the config flag
 * "Custom" is true. The tab is found by tag "Custom" plus currentSum. Its text becomes the group
 * name followed by "(buyAmount/entrySum)".
 */
package com.drateto.function;

import android.widget.TextView;

import com.drateto.function.object.StockSelectListener;
import com.drateto.variable.object.STKItem;

class CustomTextUpdater implements StockSelectListener {
   final SubMenuLongClickListener owner;

   CustomTextUpdater(SubMenuLongClickListener o) {
      owner = o;
   }

   @Override
   public void onStockSelected(String buyPrice, int currentSum, STKItem item, String buyAmount, String entrySum) {
      if(this.owner.owner.config.getBoolean("Custom", false)) {
         ((TextView)this.owner.owner.tabHeaderGroup.findViewWithTag("Custom" + currentSum)).setText(this.owner.owner.customNames.getString(this.owner.owner.groupNames[currentSum]) + "(" + buyAmount + "/" + entrySum + ")");
      }

   }
}
