/*
 * ItemFilter callback run when a group entry is picked. It reads the chosen StringPair from the
 * list given at construction and switches the fragment into my-stock mode with descending sort and
 * editing off. It then rebinds the action-bar title, edit and mode views, hides the edit button
 * and sends a fresh quote request.
 */
package com.drateto.function;

import android.view.View;
import android.widget.TextView;

import com.drateto.variable.object.AppState;
import com.drateto.variable.utility.DimensionTextUtility;
import com.drateto.widget.ItemFilter;

import java.util.ArrayList;

class GroupSelectListener implements ItemFilter {
    final FinanceListFragment manager;

    final ArrayList items;

    GroupSelectListener(final FinanceListFragment manager, final ArrayList arrayList) {
        this.manager = manager;
        this.items = arrayList;
    }

    @Override // com.drateto.widget.ItemFilter
    public boolean accept(int item) {
        // The list must hold StringPair values at a valid index: second becomes marketType and
        // first becomes the shown shareName.
        manager.marketType = ((StringPair) items.get(item)).second;
        manager.shareName = ((StringPair) items.get(item)).first;
        manager.listManager.setSortAscending(false);
        manager.listManager.setEditable(false);
        manager.setMyStockMode(true);
        // Mode 3 finds the title and edit button by tag. Other modes look them up by id and fit
        // the title into a third of the screen width, also passing 15dp converted for the screen.
        if (AppState.showMode == 3) {
            TextView textView = (TextView) manager.actionBarView.findViewWithTag("Text");
            manager.editButton = manager.actionBarView.findViewWithTag("BtnRight");
            manager.modeButton = manager.actionBarView.findViewById(ViewIds.actionbar_mode);
            textView.setText(manager.shareName);
        } else {
            TextView textView = (TextView) manager.actionBarView.findViewById(ViewIds.actionbar_title);
            manager.editButton = manager.actionBarView.findViewById(ViewIds.actionbar_edit);
            manager.modeButton = manager.actionBarView.findViewById(ViewIds.actionbar_mode);
            DimensionTextUtility.setFittedText(textView, manager.shareName, (int) DimensionTextUtility.getScreenWidth(manager.activity) / 3, DimensionTextUtility.scaleDp(manager.activity, 15));
        }
        // Mode 3 hides the edit button with GONE, freeing its space; other modes use INVISIBLE,
        // which keeps the space.
        if (AppState.showMode == 3) {
            manager.editButton.setVisibility(View.GONE);
        } else {
            manager.editButton.setVisibility(View.INVISIBLE);
        }
        manager.sendQuoteTelegram();
        // Returns true for every index it is given.
        return true;
    }
}
