/*
 * Reconfigures the order-change dialog when the order type spinner changes: position 0 makes the
 * price editable with only ROD allowed, while positions 1 and 2 write a fixed market label into
 * the price field, lock it and check IOC. ConfirmOrderClickListener later maps those two labels to
 * codes M and N; positions past 2 change nothing.
 */
package com.drateto.trade.view;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.EditText;
import android.widget.RadioButton;

import com.drateto.securities.ResourceIds;

/*package*/ class OrderTypeSelectedListener implements OnItemSelectedListener{
	final AccountWebFragment owner;
	final View view;
	final String[] items;
	/**
	 * Starts as the transparent color value and serves as a marker until the price field's real
	 * text color has been captured.
	 */
	int defaultTextColor;
	OrderTypeSelectedListener(final AccountWebFragment fragment, final View vi, final String[] list) {
		owner = fragment;
		view = vi;
		items = list;
		defaultTextColor = owner.activity.getResources().getColor(android.R.color.transparent);
	}
	public void onItemSelected(AdapterView<?> adapter, View v, int pos, long id) {
		switch (pos) {
		case 0:
			view.findViewById(ResourceIds.ET_AlterPrice).setEnabled(true);
			((EditText)view.findViewById(ResourceIds.ET_AlterPrice)).setText("");
			// The field's current color is captured the first time position 0 is selected and
			// reused afterwards, so each later visit resets the field to that color.
			if(defaultTextColor == owner.activity.getResources()
					.getColor(android.R.color.transparent)) {
				defaultTextColor = (((EditText)view.findViewById(ResourceIds.ET_AlterPrice)).getCurrentTextColor());
			}
			((EditText)view.findViewById(ResourceIds.ET_AlterPrice)).setTextColor(defaultTextColor);
			view.findViewById(ResourceIds.RB_ROD).setEnabled(true);
			view.findViewById(ResourceIds.RB_IOC).setEnabled(false);
			view.findViewById(ResourceIds.RB_FOK).setEnabled(false);
			((RadioButton)view.findViewById(ResourceIds.RB_ROD)).setChecked(true);
			break;
		case 1:
			((EditText)view.findViewById(ResourceIds.ET_AlterPrice)).setText("\u5e02\u50f9");
			((EditText)view.findViewById(ResourceIds.ET_AlterPrice)).setTextColor(Color.MAGENTA);
			view.findViewById(ResourceIds.ET_AlterPrice).setEnabled(false);
			view.findViewById(ResourceIds.RB_ROD).setEnabled(false);
			view.findViewById(ResourceIds.RB_IOC).setEnabled(true);
			((RadioButton)view.findViewById(ResourceIds.RB_IOC)).setChecked(true);
			// FOK stays enabled only when column 8 is empty or not above zero; with items[8] "3"
			// it is disabled and IOC stays checked.
			if(!items[8].equals("") && Integer.parseInt(items[8]) > 0) {
				view.findViewById(ResourceIds.RB_FOK).setEnabled(false);
				break;
			}
			view.findViewById(ResourceIds.RB_FOK).setEnabled(true);
			break;
		// Same as position 1 with the second market label, which maps to code N.
		case 2:
			((EditText)view.findViewById(ResourceIds.ET_AlterPrice)).setText("\u7bc4\u570d\u5e02\u50f9");
			((EditText)view.findViewById(ResourceIds.ET_AlterPrice)).setTextColor(Color.MAGENTA);
			view.findViewById(ResourceIds.ET_AlterPrice).setEnabled(false);
			view.findViewById(ResourceIds.RB_ROD).setEnabled(false);
			view.findViewById(ResourceIds.RB_IOC).setEnabled(true);
			((RadioButton)view.findViewById(ResourceIds.RB_IOC)).setChecked(true);
			if(!items[8].equals("") && Integer.parseInt(items[8]) > 0) {
				view.findViewById(ResourceIds.RB_FOK).setEnabled(false);
				break;
			}
			view.findViewById(ResourceIds.RB_FOK).setEnabled(true);
			break;
		}
	}
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}
