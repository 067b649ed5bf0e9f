/*
 * Responds to the add button on an option child row by pairing the child's code from getOption
 * with its display name from getChild and opening the stock popup with them.
 */
package com.drateto.function.financelist;

import android.view.View;

import com.drateto.function.util.PopupWindowHelper;
import com.drateto.variable.object.STKItem;

class ChildAddClickListener
  implements View.OnClickListener
{
  final int childPosition;
  final int groupPosition;
  final InterrelatedOptionAdapter adapter;
  /**
   * Takes childPosition before groupPosition.
   */
  ChildAddClickListener(InterrelatedOptionAdapter adapter,
                        int childPosition, int groupPosition){
      this.adapter = adapter;
      this.childPosition = childPosition;
      this.groupPosition = groupPosition;
  }
  @Override
  public void onClick(View view)
  {
    STKItem stkItem = new STKItem();
    // Code comes from extras and name from args under the same group name, so both lists need the
    // same order.
    stkItem.code = ((String)adapter.getOption(groupPosition, childPosition));
    stkItem.name = ((String)adapter.getChild(groupPosition, childPosition));
    PopupWindowHelper.showStockPopup(adapter.owner.activity, adapter.owner.marketInfo, adapter.owner.arguments, stkItem, false);

  }
}
