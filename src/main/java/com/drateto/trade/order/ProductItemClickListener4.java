/*
 * Handles a pick in the product menu, closing the menu once the product is applied.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class ProductItemClickListener4 implements AdapterView.OnItemClickListener
{
	final ProductPickClickListener pick;

	ProductItemClickListener4(ProductPickClickListener pick)
	{
		this.pick = pick;
	}

	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The form is reset before selectProduct, so inputs from the previous product do not carry
		// over.
		pick.panel.resetForm();

		pick.panel.selectProduct(position);

		pick.panel.alertDialog.cancel();
	}
}
