/*
 * Minus button for quantity: blank text or any value of 1 or less becomes "1", and larger values
 * drop by one. This button therefore never sets a value below 1.
 */
package com.drateto.trade.order;

import android.view.View;

class QuantityDecrementListener
  implements View.OnClickListener
{
  final FuturesOrderFragment owner;

  QuantityDecrementListener(FuturesOrderFragment futuresOrderFragment)
  {
    this.owner = futuresOrderFragment;
  }

  @Override
  public void onClick(View view)
  {
    if (this.owner.quantityInput.getText() != null)
    {
      // Example: "5" becomes "4", and "0" or "-3" becomes "1". Text that is not a plain integer,
      // including digits with surrounding spaces, makes Integer.parseInt throw
      // NumberFormatException.
      if (this.owner.quantityInput.getText().toString().trim().equals(""))
        this.owner.quantityInput.setText("1");
      else if (Integer.parseInt(this.owner.quantityInput.getText().toString()) <= 1)
        this.owner.quantityInput.setText("1");
      else
        this.owner.quantityInput.setText(String.valueOf(Integer.parseInt(new StringBuilder(String.valueOf(this.owner.quantityInput.getText().toString())).toString()) - 1));
    }
  }
}
