/*
 * Opens the adjust dialog for the open product at owner.editIndex and wires in a
 * ProfitCalcCallback that recalculates and saves the product. Editing is refused with a message on
 * the closed tab or when the product's average price is zero.
 */
package com.drateto.function;

import android.view.View;

import com.drateto.widget.StockAdjustDialog;
import com.drateto.widget.text.DialogUtils;
import com.drateto.widget.invest.InvestProductDataObject;

class EditClickListener3 implements View.OnClickListener {

	final InvestCalculatingFragment2 owner;

	EditClickListener3(InvestCalculatingFragment2 owner){

		this.owner = owner;
	}

	@Override
	public void onClick(View view) {

		if( owner.tabIndex == 0) {

			owner.bottomDialog.dismiss();
			
			// The average price is checked before the dialog is built, so a zero value never
			// reaches the profit calculation by this path. A value that is not numeric throws
			// here.
			if(Double.parseDouble(owner.openProducts.get(owner.editIndex).getAvgPrice()) != 0) {

				InvestProductDataObject product = owner.openProducts.get(owner.editIndex);
				final StockAdjustDialog d = new StockAdjustDialog(owner.activity);
				d.setupViews(owner.activity,product);
				d.setCallback(new ProfitCalcCallback(EditClickListener3.this, product, d));
				d.show();

			}else {

				DialogUtils.createSimpleDialog(owner.activity, owner.props.getProperty("INVESTCALCULATING_BUTTON2_ALERT_MSG1", "")).show();

			}

		}else{

			owner.bottomDialog.dismiss();
			
			DialogUtils.createSimpleDialog(owner.activity, owner.props.getProperty("INVESTCALCULATING_BUTTON2_ALERT_MSG2", "")).show();
		}
		

	}
}
