/*
 * Shows the product menu for the stop panel.
 */
package com.drateto.trade.order;

import android.view.View;

import com.drateto.widget.text.DialogUtils;

class ProductPickClickListener implements View.OnClickListener
{
	final StopOrderFragment panel;

	ProductPickClickListener(StopOrderFragment panel)
	{
		this.panel = panel;
	}

	@Override public void onClick(View v)
	{
		// Mode 2 lists optionNames and every other mode lists productNames;
		// ProductItemClickListener4 handles the picked index.
		String[] list = (panel.mode == 2)?panel.optionNames:panel.productNames;

		// Stored in panel.alertDialog so the item listener can cancel it.
		panel.alertDialog = DialogUtils.createMenuDialogFromItems(panel.activity, list, panel.accInfo.getMessage("FO_PRODUCTS_W"), false, new ProductItemClickListener4(this));

		panel.alertDialog.show();
	}
}
