/*
 * Sets the position-type button to the positionTypes entry at the picked row and closes the shared
 * menu dialog held in owner.owner.alertDialog.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class ValueListItemClickListener implements AdapterView.OnItemClickListener {
	
	final OtradeClickListener owner;
	
	ValueListItemClickListener(OtradeClickListener _owner){
		owner = _owner;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		owner.owner.otradeButton.setText(owner.owner.positionTypes[position]);
		owner.owner.alertDialog.dismiss();
	}

}
