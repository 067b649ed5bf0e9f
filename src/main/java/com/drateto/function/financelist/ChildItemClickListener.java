package com.drateto.function.financelist;

import android.os.Bundle;
import android.view.View;

import com.drateto.function.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.ActivityContainer;

import java.util.ArrayList;

/**
 * Saves the option code as recent and opens its detail page with a one-item ItemSet. It then
 * closes the container and messages the owner's handler. Unlike ItemClickListener, it ignores
 * sharedParams and the listener.
 */
class ChildItemClickListener
  implements View.OnClickListener{

  final int groupPosition;
  final int childPosition;
  final InterrelatedOptionAdapter adapter;
  /**
   * Child position comes first, group second.
   */
  ChildItemClickListener(InterrelatedOptionAdapter adapter,
                         int childPosition, int groupPosition){
      this.adapter = adapter;
      this.groupPosition = groupPosition;
      this.childPosition = childPosition;
  }
  @Override
  public void onClick(View paramView)
  {
    ConfigLoader.saveRecentCode(adapter.owner.activity, (String)adapter.getOption(groupPosition, childPosition));
    Bundle localBundle1 = new Bundle();
    localBundle1.putString("FunctionType", "EventManager");
    localBundle1.putString("FunctionEvent", "StockDetail");
    Bundle localBundle2 = new Bundle();
    ArrayList localArrayList = new ArrayList();
    STKItem localSTKItem = new STKItem();
    localSTKItem.code = ((String)adapter.getOption(groupPosition, childPosition));
    localArrayList.add(localSTKItem);

    localBundle2.putParcelableArrayList("ItemSet", localArrayList);
    localBundle2.putInt("ItemPosition", 0);
    localBundle2.putBoolean("Back", AppState.isBackFromPopupWindow);

    localBundle1.putBundle("Config", localBundle2);
    adapter.owner.marketInfo.restoreState(localBundle1);
    ((ActivityContainer)adapter.owner.marketInfo.getContentView()).close();
    adapter.owner.handler.sendEmptyMessage(6);
  }
}
