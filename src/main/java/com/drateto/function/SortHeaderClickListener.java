/*
 * Sorts by the clicked header cell. It toggles sortOrder between 1 (descending) and 2 (ascending),
 * re-sorts displayRows, rebuilds both header rows so the arrows match, and redraws the tables.
 */
package com.drateto.function;

import android.view.View;

class SortHeaderClickListener implements View.OnClickListener {
  final IndexFundsFlowFragment owner;

  SortHeaderClickListener(IndexFundsFlowFragment fragment) {
    this.owner = fragment;
  }

  public void onClick(View view) {
    owner.sorting = true;

    int id = view.getId();

    owner.sortOrder = ((owner.sortOrder == 1) ? 2 : 1);
    owner.sortColumn = id;
    owner.sortRows(owner.displayRows, id, owner.sortOrder != 1);
    owner.headerRow.removeAllViews();
    owner.addHeaderCell(0, owner.headerRow);
    owner.bodyRow.removeAllViews();
    for (int j = 1; j < 6; j++) {
      owner.addHeaderCell(j, owner.bodyRow);
    }
    // headerRow.removeAllViews detached headerScroll, so it is added back after cell 0; bodyRow
    // stays inside it.
    owner.headerRow.addView(owner.headerScroll);
    owner.frozenTable.invalidate();
    owner.bodyTable.invalidate();
    owner.sorting = false;
  }
}
