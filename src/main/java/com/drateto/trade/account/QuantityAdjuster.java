/*
 * Shares state between PlusClickListener and MinusClickListener: the quote item, the mode flag and
 * the two fields they rewrite.
 */
package com.drateto.trade.account;

import android.view.View;
import android.widget.EditText;

import com.drateto.securities.object.QuoteRecord;

class QuantityAdjuster
{
  final AccountsDetail detail;
  boolean isAddMode = false;
  /**
   * The listeners are built before the constructor assigns the fields. This works because they
   * read those fields only when clicked.
   */
  public View.OnClickListener addListener = new PlusClickListener(this);

  public View.OnClickListener subtractListener = new MinusClickListener(this);
  QuoteRecord item;
  EditText priceField;
  EditText quantityField;

  public QuantityAdjuster(AccountsDetail detail, QuoteRecord item, boolean isAddMode, EditText priceField, EditText quantityField)
  {
    this.detail = detail;
    this.item = item;
    this.isAddMode = isAddMode;
    this.priceField = priceField;
    this.quantityField = quantityField;
  }
}
