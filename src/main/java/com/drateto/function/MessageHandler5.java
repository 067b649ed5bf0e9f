/*
 * Carries out the fragment's view updates by message code on the thread that owns uiHandler. Code
 * 0 builds the views, 1 refreshes the three columns and the page counters, and 2 does the same
 * after publishing the watch list. Code 3 focuses the sort button and 4 turns the page buttons
 * into narrow vertical labels. Any other code returns false, so Handler's own handleMessage
 * receives it.
 */
package com.drateto.function;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.ViewGroup;

import com.drateto.function.util.CustomListManager;
import com.drateto.variable.utility.DimensionTextUtility;

class MessageHandler5 implements Handler.Callback
{
  final FinanceListEditFragment fragment;

  MessageHandler5(FinanceListEditFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public boolean handleMessage(Message msg) {
    boolean rstValue = true;
    switch (msg.what)
    {
      case 0:
        // ViewLayoutListener sends this before code 3, and messages are handled in send order, so
        // the views exist before focus is requested.
        fragment.initViews();
        break;
      case 1:
        fragment.leftAdapter.notifyDataSetChanged();
        fragment.centerAdapter.notifyDataSetChanged();
        fragment.rightAdapter.notifyDataSetChanged();
        // Counter A gets plain text here, while counter C is refitted to the 30 dp box.
        fragment.pageCountTextA.setText(""+fragment.currentPage);
        DimensionTextUtility.setFittedTextColor(
                fragment.pageCountTextC,
                ""+fragment.totalPage,
                (int)DimensionTextUtility.scaleDp(fragment.activity, 30),
                DimensionTextUtility.scaleDp(fragment.activity, 10), Color.WHITE);
        break;
      case 2:
        DimensionTextUtility.setFittedTextColor(fragment.pageCountTextA,
                ""+fragment.currentPage,
                (int)DimensionTextUtility.scaleDp(fragment.activity, 30),
                DimensionTextUtility.scaleDp(fragment.activity, 10), Color.WHITE);

        DimensionTextUtility.setFittedTextColor(
                fragment.pageCountTextC,
                ""+fragment.totalPage,
                (int)DimensionTextUtility.scaleDp(fragment.activity, 30),
                DimensionTextUtility.scaleDp(fragment.activity, 10), Color.WHITE);


        // The watch list is published before the adapters redraw.
        CustomListManager.publishWatchlist(fragment.activity);

        fragment.leftAdapter.notifyDataSetChanged();
        fragment.centerAdapter.notifyDataSetChanged();
        fragment.rightAdapter.notifyDataSetChanged();
        fragment.pageCountTextA.setText(""+fragment.currentPage);
        break;

      case 3:
        fragment.sortButton.requestFocus();
        break;
      case 4:
        ViewGroup.LayoutParams llp;
        llp= fragment.pageUpButton.getLayoutParams();
        // Example: buttonBaseSize 60 gives 40 px by 120 px buttons with 30 px text; the newlines
        // stack the three characters one above another.
        llp.width  = fragment.buttonBaseSize * 2 / 3;
        llp.height = fragment.buttonBaseSize * 2;
        fragment.pageUpButton.setLayoutParams(llp);
        fragment.pageUpButton.setText("上\n一\n頁");
        fragment.pageUpButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.buttonBaseSize / 2);

        llp = fragment.pageDownButton.getLayoutParams();
        llp.width  = fragment.buttonBaseSize * 2 / 3;
        llp.height = fragment.buttonBaseSize * 2;
        fragment.pageDownButton.setLayoutParams(llp);
        fragment.pageDownButton.setText("下\n一\n頁");
        fragment.pageDownButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragment.buttonBaseSize / 2);
        break;
      default:
        rstValue = false;
        break;
    }
    return rstValue;
  }
}
