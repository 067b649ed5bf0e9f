/*
 * Handles a pick in the price-type menu. The same list position is passed to both setPriceType and
 * setTimeInForce, so the two settings share one index; then the menu is dismissed.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class MsgFuncItemListener
  implements AdapterView.OnItemClickListener
{
  final MsgFuncPickerOpener opener;

  MsgFuncItemListener(MsgFuncPickerOpener msgFuncPickerOpener)
  {
    this.opener = msgFuncPickerOpener;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.opener.owner.setPriceType(position);
    this.opener.owner.setTimeInForce(position);

    this.opener.owner.alertDialog.dismiss();
  }
}
