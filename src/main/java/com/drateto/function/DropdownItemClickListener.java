/*
 * Handles a tap on a dropdown row by closing the popup and then acting on the global show mode.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

import com.drateto.variable.object.AppState;

class DropdownItemClickListener implements AdapterView.OnItemClickListener {

	final ChartController host;

	DropdownItemClickListener(ChartController ref) {
		host = ref;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		host.popupWindow.dismiss();
		// Mode 3 passes 107 and the row position to the parent fragment's onActivityResult. Mode 1
		// selects the row locally. Any other mode only closes the popup.
		if (AppState.showMode == 3) {
			host.getParentFragment().onActivityResult(107, position, null);
		} else if (AppState.showMode == 1) {
			host.selectItem(position);
		}
	}
}// end of class
