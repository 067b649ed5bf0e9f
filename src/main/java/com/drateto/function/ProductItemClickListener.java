/*
 * Handles a tap on SotFragment's product list. It records the tapped name and index, refreshes the
 * host content, and searches with that product's code as both the config and the search text.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

class ProductItemClickListener implements AdapterView.OnItemClickListener {

	final SotFragment owner;

	ProductItemClickListener(SotFragment owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		owner.selectedName = (String) parent.getAdapter().getItem(position);
		owner.selectedIndex = position;
		owner.host.refreshContent();
		owner.search(owner.codes[position], owner.codes[position]);
	}
}
