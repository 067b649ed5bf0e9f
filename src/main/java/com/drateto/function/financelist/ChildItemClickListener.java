/*
 * Opens stock detail for a tapped option child row. It records the child's code as a recent code
 * and wraps an STKItem holding just that code in a StockDetail event for EventManager. It then
 * hands the event to marketInfo.restoreState, closes the ActivityContainer and sends message 6 to
 * the owner's handler.
 */
package com.drateto.function.financelist;

import android.os.Bundle;
import android.view.View;

import com.drateto.function.object.AppState;
import com.drateto.variable.object.STKItem;
import com.drateto.variable.utility.ConfigLoader;
import com.drateto.widget.ActivityContainer;

import java.util.ArrayList;

class ChildItemClickListener
  implements View.OnClickListener{

  final int groupPosition;
  final int childPosition;
  final InterrelatedOptionAdapter adapter;
  /**
   * Like ChildAddClickListener, child position comes before group position.
   */
  ChildItemClickListener(InterrelatedOptionAdapter adapter,
                         int childPosition, int groupPosition){
      this.adapter = adapter;
      this.groupPosition = groupPosition;
      this.childPosition = childPosition;
  }
  @Override
  public void onClick(View view)
  {
    ConfigLoader.saveRecentCode(adapter.owner.activity, (String)adapter.getOption(groupPosition, childPosition));
    Bundle event = new Bundle();
    event.putString("FunctionType", "EventManager");
    event.putString("FunctionEvent", "StockDetail");
    Bundle config = new Bundle();
    ArrayList items = new ArrayList();
    STKItem stkItem = new STKItem();
    stkItem.code = ((String)adapter.getOption(groupPosition, childPosition));
    items.add(stkItem);

    config.putParcelableArrayList("ItemSet", items);
    // ItemSet always holds one item, so ItemPosition 0 selects it.
    config.putInt("ItemPosition", 0);
    // Back copies the flag's value at tap time.
    config.putBoolean("Back", AppState.isBackFromPopupWindow);

    event.putBundle("Config", config);
    adapter.owner.marketInfo.restoreState(event);
    ((ActivityContainer)adapter.owner.marketInfo.getContentView()).close();
    adapter.owner.handler.sendEmptyMessage(6);
  }
}
