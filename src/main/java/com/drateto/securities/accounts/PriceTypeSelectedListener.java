/*
 * Reacts to price-type spinner choices in the alteration view. Position 0 clears and enables the
 * price field, restores its normal colour and allows only ROD. Positions 1 and 2 fill the price
 * field with fixed text in magenta, lock it, select IOC, and enable FOK only when list[8] is empty
 * or not positive. Positions above 2 change nothing.
 */
package com.drateto.securities.accounts;

import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;

import com.drateto.securities.ResourceIds;

/**
 * AccountDialogs 價格型態選項事件監聽器
 */
class PriceTypeSelectedListener implements AdapterView.OnItemSelectedListener {
	PriceTypeSelectedListener(final AccountDialogs dialog, final View inflate_D1_2, final String[] list) {
		this.dialog = dialog;
		this.inflate_D1_2 = inflate_D1_2;
		this.list = list;
		// Transparent is used as a "not captured yet" marker for the price field's normal text
		// colour.
		color = this.dialog.activity.getResources().getColor(android.R.color.transparent);
	}

	private final AccountDialogs dialog;
	private final View inflate_D1_2;
	private final String[] list;

	private int color;

	public void onItemSelected(AdapterView<?> parent, View v, int position,
							   long id) {
		switch (position) {
			case 0: // 價格型態：限價

				// The first position-0 choice that still finds the marker records the field's
				// current colour, and later calls reuse it.
				inflate_D1_2.findViewById(ResourceIds.ET_AlterPrice).setEnabled(true);
				((EditText) inflate_D1_2.findViewById(ResourceIds.ET_AlterPrice)).setText("");
				//恢復正常的字色
				if (color == dialog.activity.getResources().getColor(android.R.color.transparent))
					color = ((EditText) inflate_D1_2.findViewById(ResourceIds.ET_AlterPrice)).getCurrentTextColor();
				((EditText) inflate_D1_2.findViewById(ResourceIds.ET_AlterPrice)).setTextColor(color);

				// 委託條件部分開放 ROD，關閉 IOC 與 FOK
				inflate_D1_2.findViewById(ResourceIds.RB_ROD).setEnabled(true);
				// A limit price allows ROD only, and ROD is forced checked.
				inflate_D1_2.findViewById(ResourceIds.RB_IOC).setEnabled(false);
				inflate_D1_2.findViewById(ResourceIds.RB_FOK).setEnabled(false);
				((RadioButton) inflate_D1_2.findViewById(ResourceIds.RB_ROD))
						.setChecked(true);

				break;
			case 1: // 價格型態：市價

				((EditText) inflate_D1_2.findViewById(ResourceIds.ET_AlterPrice)).setText("\u5e02\u50f9");
				((EditText) inflate_D1_2.findViewById(ResourceIds.ET_AlterPrice))
						.setTextColor(Color.MAGENTA);

				inflate_D1_2.findViewById(ResourceIds.ET_AlterPrice).setEnabled(false);

				// 委託條件部分開放 IOC，且依照規則 FOK 也可開放，此情況下關閉 ROD
				inflate_D1_2.findViewById(ResourceIds.RB_ROD).setEnabled(false);
				inflate_D1_2.findViewById(ResourceIds.RB_IOC).setEnabled(true);
				((RadioButton) inflate_D1_2.findViewById(ResourceIds.RB_IOC))
						.setChecked(true);

				// list[8] must be empty or an integer. For example, "" or "0" enables FOK and
				// "500" disables it, while IOC stays enabled and checked.
				if (list[8].equals("")
						|| Integer.parseInt(list[8]) <= 0) {
					inflate_D1_2.findViewById(ResourceIds.RB_FOK).setEnabled(true);
				} else {
					inflate_D1_2.findViewById(ResourceIds.RB_FOK).setEnabled(false);
				}

				break;

			case 2: // 價格型態：範圍市價

				((EditText) inflate_D1_2.findViewById(ResourceIds.ET_AlterPrice))
						.setText("\u7bc4\u570d\u5e02\u50f9");
				((EditText) inflate_D1_2.findViewById(ResourceIds.ET_AlterPrice))
						.setTextColor(Color.MAGENTA);
				// Same locking and condition rules as position 1; only the fixed text differs.
				inflate_D1_2.findViewById(ResourceIds.ET_AlterPrice).setEnabled(false);

				// 委託條件部分開放 IOC，且依照規則 FOK 也可開放，此情況下關閉 ROD
				inflate_D1_2.findViewById(ResourceIds.RB_ROD).setEnabled(false);
				inflate_D1_2.findViewById(ResourceIds.RB_IOC).setEnabled(true);
				((RadioButton) inflate_D1_2.findViewById(ResourceIds.RB_IOC))
						.setChecked(true);

				if (list[8].equals("")
						|| Integer.parseInt(list[8]) <= 0) {
					inflate_D1_2.findViewById(ResourceIds.RB_FOK).setEnabled(true);
				} else {
					inflate_D1_2.findViewById(ResourceIds.RB_FOK).setEnabled(false);
				}
		}
	}

	/**
	 * Left empty, so the view keeps whatever state the last selection set.
	 */
	public void onNothingSelected(AdapterView<?> parent) {
		// Do nothing.
	}
}
