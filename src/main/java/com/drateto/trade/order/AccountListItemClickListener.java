/*
 * Applies a market picked from the account menu: it records the index, name and exchange code on
 * the fragment, loads that exchange's item data, clears the month text, resets the form and closes
 * the menu.
 */
package com.drateto.trade.order;

import android.view.View;
import android.widget.AdapterView;

class AccountListItemClickListener implements AdapterView.OnItemClickListener {
	
	final AccountListClickListener owner;
	
	AccountListItemClickListener(AccountListClickListener _owner){
		owner = _owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {		
		owner.owner.marketIndex = position;
		String[] codes = owner.owner.itemStore.getCurrentCodes();
		
		// When getCurrentCodes returns null, only the index is stored; the name, code and reload
		// are skipped, but the form is still reset and the menu closed.
		if (codes != null) {
			owner.owner.marketName = owner.owner.marketNames[position];
			// The same position indexes both marketNames and codes, so the two arrays must line up
			// entry for entry.
			owner.owner.exchangeCode = codes[position];
			owner.owner.marketText.setText(owner.owner.marketName);
			owner.owner.loadItemData(owner.owner.exchangeCode);
		}
		
		if(owner.owner.monthText != null){
			owner.owner.monthText.setText("");
		}
		
		owner.owner.resetForm(false);
		owner.owner.alertDialog.dismiss();
	}
}
