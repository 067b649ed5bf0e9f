/*
 * Applies a choice from the count menu by closing the dialog, storing the chosen index and showing
 * that entry's name in the fragment's count view.
 */
package com.drateto.function;

import android.view.View;
import android.widget.AdapterView;

class ConditionCountItemListener implements android.widget.AdapterView.OnItemClickListener {

	final ConditionCountClickListener parent;

	ConditionCountItemListener(ConditionCountClickListener parent) {
		this.parent = parent;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
		// The onItemClick parameter called parent hides the field of the same name, so this.parent
		// is needed to reach the click listener and, through it, the fragment.
		this.parent.fragment.countDialog.dismiss();

		this.parent.fragment.selectedCountIndex = position;
		this.parent.fragment.conditionCountSelectView.setText(this.parent.fragment.countNames[this.parent.fragment.selectedCountIndex]);

	}

}
