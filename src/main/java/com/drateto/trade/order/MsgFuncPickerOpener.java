/*
 * Shows a menu built from the fragment's priceTypes, with the accInfo message for MSG_FUNC. The
 * menu is stored in alertDialog so that MsgFuncItemListener can dismiss it after a pick.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class MsgFuncPickerOpener
  implements View.OnClickListener
{
  final FuturesOrderFragment owner;

  MsgFuncPickerOpener(FuturesOrderFragment futuresOrderFragment)
  {
    this.owner = futuresOrderFragment;
  }

  @Override
  public void onClick(View view)
  {
    this.owner.alertDialog = DialogUtils.createMenuDialogFromItems(this.owner.activity, this.owner.priceTypes, this.owner.accInfo.getMessage("MSG_FUNC"), false, new MsgFuncItemListener(this));

    this.owner.alertDialog.show();
  }
}
