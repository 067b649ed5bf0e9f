/*
 * Handles the close-position action for the open product at owner.editIndex. It closes the bottom
 * sheet, then refuses with a message when the product's cost price is zero or the closed list
 * already holds 50 entries. Otherwise it passes the product to the host as an InvestClosePosition
 * event, inside a Config bundle under EditProduct.
 */
package com.drateto.function;

import android.os.Bundle;
import android.view.View;

import com.drateto.widget.text.DialogUtils;

import java.io.Serializable;

class ClosePositionClickListener implements View.OnClickListener {

	final InvestCalculatingFragment2 owner;

	ClosePositionClickListener(InvestCalculatingFragment2 owner){

		this.owner = owner;
	}

	@Override
	public void onClick(View view) {

		owner.bottomDialog.dismiss();

		// parseDouble throws on a cost price that is not numeric, while values such as "0" and
		// "0.0" both compare equal to zero.
		if(Double.parseDouble(owner.openProducts.get(owner.editIndex).getCostPrice()) == 0) {

			DialogUtils.createSimpleDialog(owner.activity, owner.props.getProperty("INVESTCALCULATING_BUTTON1_ALERT_MSG1", "")).show();

		}else if(owner.closedProducts.size() == 50){

			DialogUtils.createSimpleDialog(owner.activity, owner.props.getProperty("INVESTCALCULATING_BUTTON1_ALERT_MSG2", "")).show();

		}else {

			Bundle eventBundle = new Bundle();
			eventBundle.putString("FunctionType", "EventManager");
			eventBundle.putString("FunctionEvent", "InvestClosePosition");

			Bundle configBundle = new Bundle();
			configBundle.putSerializable("EditProduct", (Serializable) owner.openProducts.get(owner.editIndex));
			eventBundle.putBundle("Config", configBundle);

			owner.host.addFragment(eventBundle, 0xc8, owner);
		}

	}
}
