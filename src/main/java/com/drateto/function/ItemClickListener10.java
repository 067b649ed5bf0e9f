/*
 * Opens the detail view for a tapped quote row by sending two events to the parent fragment's
 * onActivityResult. It also records in AppState that the last action was an item click, not
 * paging.
 */
package com.drateto.function;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.drateto.function.object.AppState;

class ItemClickListener10 implements AdapterView.OnItemClickListener {
    final FinanceListFragment3 owner;

    ItemClickListener10(FinanceListFragment3 host) {
        owner = host;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppState.tvCenterItemClick = true;
        AppState.tvPageUpDown = false;

        // Turns a position on the page into an index of selectedItems: page 3, position 4 gives 4
        // + 2 * 10 = 24.
        int targetIndex = position + (owner.currentPage - 1) * 10;

        Intent dispatchIntent = new Intent();
        Bundle eventBundle = new Bundle();
        eventBundle.putString("EventType", "LeftChild");

        // Market type "01" other than POW00, and market type "02", pick child page 7; everything
        // else picks 8.
        if (owner.selectedItems.get(targetIndex).marketType.equals("01") && !owner.selectedItems.get(targetIndex).code.equals("POW00")) {
            eventBundle.putInt("ChildPage", 7);
        } else if (owner.selectedItems.get(targetIndex).marketType.equals("02")) {
            eventBundle.putInt("ChildPage", 7);
        } else {
            eventBundle.putInt("ChildPage", 8);
        }

        eventBundle.putBoolean("isFromFinanceList", true);
        eventBundle.putParcelableArrayList("ItemSet", owner.selectedItems);
        eventBundle.putInt("ItemPosition", targetIndex);
        dispatchIntent.putExtra("EventChange", eventBundle);

        // Result code 0 carries the LeftChild event and result code 2 the TVStockDetail event,
        // both with the full list and the index. Nothing is sent without a parent fragment.
        if (owner.getParentFragment() != null) {
            owner.getParentFragment().onActivityResult(0, 0, dispatchIntent);
        }

        Intent detailIntent = new Intent();
        Bundle detailBundle = new Bundle();
        detailBundle.putString("EventType", "TVStockDetail");
        detailBundle.putParcelableArrayList("ItemSet", owner.selectedItems);
        detailBundle.putInt("ItemPosition", targetIndex);
        detailIntent.putExtra("EventChange", detailBundle);

        if (owner.getParentFragment() != null) {
            owner.getParentFragment().onActivityResult(0, 2, detailIntent);
        }
    }
}
