/*
 * Applies the chosen row of the stock's matrix: column 0 becomes the fragment's secCode and column
 * 1 is shown in TV_Sec. The dialog index is used directly as the row index.
 */
package com.drateto.trade.order;

import android.content.DialogInterface;
import android.widget.TextView;

import com.drateto.trade.TradeViewIds;

class SecuritySelectListener implements DialogInterface.OnClickListener {
	final SecurityPickerClickListener owner;

	SecuritySelectListener(SecurityPickerClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int item) {
		TextView text = (TextView) owner.owner.rootView
				.findViewById(TradeViewIds.TV_Sec);
		// secCode is set even when TV_Sec is not in the layout.
		owner.owner.secCode=owner.owner.stkItem.matrix [item][0];
		if(text!=null) {
			text.setText(owner.owner.stkItem.matrix [item][1]);
		}
	}
}
