package com.drateto.trade.order;

import android.content.DialogInterface;
import android.widget.TextView;

import com.drateto.trade.TradeViewIds;

/**
 * Item handler of the security selection dialog; stores the chosen security code and
 * shows its label.
 */
class SecuritySelectItemListener implements DialogInterface.OnClickListener {
	private final SecSelectClickListener parentListener;

	SecuritySelectItemListener(SecSelectClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		TextView view = (TextView) parentListener.owner.rootView.findViewById(TradeViewIds.TV_Sec);
		// which indexes secList directly, so the labels from getSecItems(1) must keep secList's
		// order. Column 0 is stored and column 1 is shown.
		parentListener.owner.secCode = parentListener.owner.stkItem.matrix[which][0];
		if (view != null) {
			view.setText(parentListener.owner.stkItem.matrix[which][1]);
		}
	}
}
