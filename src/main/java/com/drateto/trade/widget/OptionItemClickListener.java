/*
 * Closes the PopOption dialog, then hands the options list and the tapped position to
 * onTacticSelected. The list is held as passed, not copied.
 */
package com.drateto.trade.widget;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class OptionItemClickListener implements AdapterView.OnItemClickListener {
	final PopOption popOption;
	final ArrayList options;

	OptionItemClickListener(final PopOption popOption, final ArrayList options) {
		this.popOption = popOption;
		this.options = options;
	}
	
	@Override
	public void onItemClick(AdapterView<?> p, View v, int position, long id) {
		popOption.dialog.dismiss();
		popOption.onTacticSelected(options, position);
	}
	
	
}
