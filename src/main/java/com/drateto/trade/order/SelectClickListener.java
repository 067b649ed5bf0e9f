package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class SelectClickListener
  implements View.OnClickListener
{
  final FuturesOrderFragment owner;
    SelectClickListener(FuturesOrderFragment futuresOrderFragment)
  {
      super();
    this.owner = futuresOrderFragment;
  }

  @Override
  public void onClick(View view)
  {
    this.owner.alertDialog = DialogUtils.createMenuDialogFromItems(this.owner.activity, this.owner.f_productList, this.owner.accInfo.getMessage("FO_PRODUCTS_W"), false, new ProductPickerItemListener(this));

    this.owner.alertDialog.show();
  }
}
