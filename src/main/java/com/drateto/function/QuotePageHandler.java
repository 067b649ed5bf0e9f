/*
 * Runs the quote list fragment's paging and refresh steps, chosen by message code. Code 0 rebuilds
 * the item set and page counts from the last query, 1 refreshes one row, 2 subscribes and sets
 * list focus, and 3 refreshes the adapter and focus on the UI thread. Code 4 focuses the list and
 * 5 sizes the page buttons from listWidth. Any other code returns false, so the Handler's own
 * handleMessage still runs.
 */
package com.drateto.function;

import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;

import com.drateto.function.object.AppState;
import com.drateto.variable.utility.DimensionTextUtility;

import java.util.ArrayList;

class QuotePageHandler
  implements Handler.Callback
{
  final TvFinanceListFragment fragment;
  
  QuotePageHandler(TvFinanceListFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public boolean handleMessage(Message msg)
  {
    int i = 0;
    switch (msg.what)
    {
    case 0: 
      // Takes the latest query result and starts a new empty itemSet; a null result stops here and
      // leaves itemSet empty.
      this.fragment.displayedItems = this.fragment.queriedItems;
      this.fragment.itemSet = new ArrayList();
      if (this.fragment.displayedItems == null) {
        return true;
      }
      while (i < this.fragment.displayedItems.size())
      {
        // Only items with no category2 are kept, and outside stock-offer mode the code POW00 is
        // dropped as well; nameBundle maps each kept code to its name.
        if (this.fragment.isFromStockOffer)
        {
          if (this.fragment.displayedItems.get(i).category2 == null)
          {
            this.fragment.itemSet.add(this.fragment.displayedItems.get(i));
            this.fragment.nameBundle.putString(this.fragment.displayedItems.get(i).code, this.fragment.displayedItems.get(i).name);
          }
        }
        else if (!this.fragment.displayedItems.get(i).code.equals("POW00")) {
          if (this.fragment.displayedItems.get(i).category2 == null)
          {
            this.fragment.itemSet.add(this.fragment.displayedItems.get(i));
            this.fragment.nameBundle.putString(this.fragment.displayedItems.get(i).code, this.fragment.displayedItems.get(i).name);
          }
        }
        i++;
      }
      i = 0;
      // itemPositionBundle maps each kept code to its index in itemSet, which is the absolute row
      // index QuoteAdapter uses.
      while (i < this.fragment.itemSet.size())
      {
        this.fragment.itemPositionBundle.putInt(this.fragment.itemSet.get(i).code, i);
        i++;
      }
      // ten rows per page; a full last page holds ten rows
      this.fragment.recordCount = this.fragment.itemSet.size();
      // For example, 23 items give maxPage 3 and selectedRow 3, 20 items give maxPage 2 and
      // selectedRow 10, and no items give maxPage 0 and selectedRow 10.
      this.fragment.maxPage = (this.fragment.recordCount / 10);
      this.fragment.selectedRow = (this.fragment.recordCount % 10);
      if (this.fragment.selectedRow != 0) {
        this.fragment.maxPage++;
      } else if (this.fragment.selectedRow == 0) {
        this.fragment.selectedRow = 10;
      }
      DimensionTextUtility.setFittedText(this.fragment.pageCountTextView, ""+this.fragment.currentPage, this.fragment.rowPadding, DimensionTextUtility.scaleDp(this.fragment.activity, 10));
      DimensionTextUtility.setFittedText(this.fragment.pageTotalTextView, ""+this.fragment.maxPage, this.fragment.rowPadding, DimensionTextUtility.scaleDp(this.fragment.activity, 10));
      // Rows are built only after the counts and page texts are set.
      this.fragment.buildRows();
      return true;
    case 1: 
      if (this.fragment.adapter != null)
      {
        // arg1 names the row to refresh; nothing happens before the adapter exists.
        this.fragment.refreshRow(msg.arg1);
        this.fragment.adapter.notifyDataSetChanged();
      }
      return true;
    case 2: 
      this.fragment.subscribeItems();
      // The list takes focus only when tvCenterItemClick is set; otherwise it is made unfocusable,
      // so key focus stays elsewhere.
      if (AppState.tvCenterItemClick == true)
      {
        this.fragment.listView.setFocusable(true);
        this.fragment.listView.requestFocus();
        return true;
      }
      this.fragment.listView.setFocusable(false);
      return true;
    case 3: 
      this.fragment.activity.runOnUiThread(new PageRefreshTask2(this));
      return true;
    case 4: 
      this.fragment.listView.setFocusable(true);
      this.fragment.listView.requestFocus();
      return true;
    case 5: 
      // Button size and text size scale with listWidth; for example, 60 gives buttons 40 wide and
      // 120 tall with 30 px text.
      this.fragment.pageUpButton.getLayoutParams().width = (this.fragment.listWidth * 2 / 3);
      this.fragment.pageUpButton.getLayoutParams().height = (this.fragment.listWidth * 2);
      this.fragment.pageUpButton.setLayoutParams(this.fragment.pageUpButton.getLayoutParams());
      // The newlines put one character per line, giving a vertical label.
      this.fragment.pageUpButton.setText("上\n一\n頁");
      this.fragment.pageUpButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.fragment.listWidth / 2);
      this.fragment.pageDownButton.getLayoutParams().width = (this.fragment.listWidth * 2 / 3);
      this.fragment.pageDownButton.getLayoutParams().height = (this.fragment.listWidth * 2);
      this.fragment.pageDownButton.setLayoutParams(this.fragment.pageDownButton.getLayoutParams());
      this.fragment.pageDownButton.setText("下\n一\n頁");
      this.fragment.pageDownButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.fragment.listWidth / 2);
      return true;
    default: 
      return false;
    }
  }
}
