/*
 * Handles a pick in the product list opened by SelectClickListener. The form is reset before
 * selectProduct applies the chosen position, and then the picker dialog is cancelled.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class ProductPickerItemListener
  implements AdapterView.OnItemClickListener
{
  final SelectClickListener picker;

  ProductPickerItemListener(SelectClickListener productPickerOpener)
  {
    this.picker = productPickerOpener;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    this.picker.owner.resetForm();
    this.picker.owner.selectProduct(position);

    this.picker.owner.alertDialog.cancel();
  }
}
